/*
 * Supplies ProfileOrderApiService to Dagger by taking Retrofit from its provider and passing it to
 * ProfileNetworkModule's provide method.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileOrderApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileNetworkModule_ProvideOrderApiServiceFactory implements Factory<ProfileOrderApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ProfileNetworkModule_ProvideOrderApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileOrderApiService get() {
    // This factory keeps no instance, so each call runs the module method again.
    return provideOrderApiService(retrofitProvider.get());
  }

  public static ProfileNetworkModule_ProvideOrderApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProfileNetworkModule_ProvideOrderApiServiceFactory(retrofitProvider);
  }

  public static ProfileOrderApiService provideOrderApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideOrderApiService(retrofit));
  }
}
