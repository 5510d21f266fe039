/*
 * Provides ProfileApiService to Dagger by passing Retrofit through ProfileNetworkModule.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileNetworkModule_ProvideProfileApiServiceFactory implements Factory<ProfileApiService> {
  /**
   * A provider is held instead of a Retrofit value, so Retrofit is looked up only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProfileNetworkModule_ProvideProfileApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApiService get() {
    return provideProfileApiService(retrofitProvider.get());
  }

  public static ProfileNetworkModule_ProvideProfileApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProfileNetworkModule_ProvideProfileApiServiceFactory(retrofitProvider);
  }

  /**
   * Static form that can be called without a factory instance. get() uses it too, and it throws a
   * NullPointerException at once if the service is null.
   */
  public static ProfileApiService provideProfileApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideProfileApiService(retrofit));
  }
}
