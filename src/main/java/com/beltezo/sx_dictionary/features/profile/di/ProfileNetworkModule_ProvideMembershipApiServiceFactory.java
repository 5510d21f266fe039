/*
 * Builds MembershipApiService for Dagger injection from a Retrofit instance. Creation is delegated
 * to ProfileNetworkModule, and a null result is rejected.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.data.remote.MembershipApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileNetworkModule_ProvideMembershipApiServiceFactory implements Factory<MembershipApiService> {
  /**
   * Retrofit is fetched only when get() runs, not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProfileNetworkModule_ProvideMembershipApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MembershipApiService get() {
    // No instance is cached here, so each get() asks the provider again and calls the module
    // again.
    return provideMembershipApiService(retrofitProvider.get());
  }

  public static ProfileNetworkModule_ProvideMembershipApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProfileNetworkModule_ProvideMembershipApiServiceFactory(retrofitProvider);
  }

  public static MembershipApiService provideMembershipApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideMembershipApiService(retrofit));
  }
}
