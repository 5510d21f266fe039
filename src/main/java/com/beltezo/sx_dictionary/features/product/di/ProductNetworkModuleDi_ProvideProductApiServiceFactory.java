/*
 * Supplies the product API service to Dagger. get() takes a Retrofit instance from the injected
 * provider on every call and passes it to the static provideProductApiService, which calls the
 * ProductNetworkModuleDi object. The factory keeps no instance of its own, so whether the service
 * is reused depends on how the component scopes this binding.
 */
package com.beltezo.sx_dictionary.features.product.di;

import com.beltezo.sx_dictionary.features.product.data.remote.ProductApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProductNetworkModuleDi_ProvideProductApiServiceFactory implements Factory<ProductApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ProductNetworkModuleDi_ProvideProductApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductApiService get() {
    return provideProductApiService(retrofitProvider.get());
  }

  public static ProductNetworkModuleDi_ProvideProductApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ProductNetworkModuleDi_ProvideProductApiServiceFactory(retrofitProvider);
  }

  public static ProductApiService provideProductApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so no injection site ever
    // receives a null service.
    return Preconditions.checkNotNullFromProvides(ProductNetworkModuleDi.INSTANCE.provideProductApiService(retrofit));
  }
}
