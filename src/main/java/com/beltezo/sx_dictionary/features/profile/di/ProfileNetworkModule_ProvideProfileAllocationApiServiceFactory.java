/*
 * Creates ProfileAllocationApiService for injection. get() takes Retrofit from the stored provider
 * and passes it to ProfileNetworkModule, whose result must not be null.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileAllocationApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileNetworkModule_ProvideProfileAllocationApiServiceFactory implements Factory<ProfileAllocationApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ProfileNetworkModule_ProvideProfileAllocationApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileAllocationApiService get() {
    return provideProfileAllocationApiService(retrofitProvider.get());
  }

  /**
   * Static entry used to wire the factory. It only stores the provider and does no work until
   * get() is called.
   */
  public static ProfileNetworkModule_ProvideProfileAllocationApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProfileNetworkModule_ProvideProfileAllocationApiServiceFactory(retrofitProvider);
  }

  public static ProfileAllocationApiService provideProfileAllocationApiService(Retrofit retrofit) {
    // The module is a Kotlin object reached through INSTANCE. A null return fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideProfileAllocationApiService(retrofit));
  }
}
