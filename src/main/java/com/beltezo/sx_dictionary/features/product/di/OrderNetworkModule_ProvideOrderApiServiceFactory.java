/*
 * Supplies the order API service to Dagger. get() takes a Retrofit instance from the injected
 * provider on every call and passes it to the static provideOrderApiService, which calls the
 * OrderNetworkModule object. The factory keeps no instance of its own, so whether the service is
 * reused depends on how the component scopes this binding.
 */
package com.beltezo.sx_dictionary.features.product.di;

import com.beltezo.sx_dictionary.features.product.data.remote.OrderApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OrderNetworkModule_ProvideOrderApiServiceFactory implements Factory<OrderApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public OrderNetworkModule_ProvideOrderApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderApiService get() {
    return provideOrderApiService(retrofitProvider.get());
  }

  public static OrderNetworkModule_ProvideOrderApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrderNetworkModule_ProvideOrderApiServiceFactory(retrofitProvider);
  }

  public static OrderApiService provideOrderApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so no injection site ever
    // receives a null service.
    return Preconditions.checkNotNullFromProvides(OrderNetworkModule.INSTANCE.provideOrderApiService(retrofit));
  }
}
