/*
 * Supplies an AuthApiService to Dagger by taking a Retrofit instance from its provider and passing
 * it to the module's provideAuthApiService method. Both get and the static provideAuthApiService
 * helper follow that same path, so both go through the same null check.
 */
package com.beltezo.sx_dictionary.features.auth.di;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AuthNetworkMoudle_ProvideAuthApiServiceFactory implements Factory<AuthApiService> {
  private final AuthNetworkMoudle module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthNetworkMoudle_ProvideAuthApiServiceFactory(AuthNetworkMoudle module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    return provideAuthApiService(module, retrofitProvider.get());
  }

  public static AuthNetworkMoudle_ProvideAuthApiServiceFactory create(AuthNetworkMoudle module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthNetworkMoudle_ProvideAuthApiServiceFactory(module, retrofitProvider);
  }

  public static AuthApiService provideAuthApiService(AuthNetworkMoudle instance,
      Retrofit retrofit) {
    // A null return from the module method is rejected here with an exception instead of being
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApiService(retrofit));
  }
}
