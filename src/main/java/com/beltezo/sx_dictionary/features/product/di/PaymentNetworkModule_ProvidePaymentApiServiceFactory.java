/*
 * Supplies the payment API service to Dagger. get() takes a Retrofit instance from the injected
 * provider on every call and passes it to the static providePaymentApiService, which calls the
 * PaymentNetworkModule object. The factory keeps no instance of its own, so whether the service is
 * reused depends on how the component scopes this binding.
 */
package com.beltezo.sx_dictionary.features.product.di;

import com.beltezo.sx_dictionary.features.product.data.remote.PaymentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PaymentNetworkModule_ProvidePaymentApiServiceFactory implements Factory<PaymentApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public PaymentNetworkModule_ProvidePaymentApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApiService get() {
    return providePaymentApiService(retrofitProvider.get());
  }

  public static PaymentNetworkModule_ProvidePaymentApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PaymentNetworkModule_ProvidePaymentApiServiceFactory(retrofitProvider);
  }

  public static PaymentApiService providePaymentApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so no injection site ever
    // receives a null service.
    return Preconditions.checkNotNullFromProvides(PaymentNetworkModule.INSTANCE.providePaymentApiService(retrofit));
  }
}
