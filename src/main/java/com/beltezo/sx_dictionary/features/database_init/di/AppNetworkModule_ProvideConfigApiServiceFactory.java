/*
 * Supplies ConfigApiService by passing a Retrofit instance from its provider to
 * AppNetworkModule.INSTANCE.provideConfigApiService; get() delegates to the static helper, and
 * create only wraps the provider.
 */
package com.beltezo.sx_dictionary.features.database_init.di;

import com.beltezo.sx_dictionary.features.database_init.data.remote.ConfigApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AppNetworkModule_ProvideConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppNetworkModule_ProvideConfigApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    return provideConfigApiService(retrofitProvider.get());
  }

  public static AppNetworkModule_ProvideConfigApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppNetworkModule_ProvideConfigApiServiceFactory(retrofitProvider);
  }

  public static ConfigApiService provideConfigApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null service; the module method runs again on every call and nothing
    // is cached here.
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.INSTANCE.provideConfigApiService(retrofit));
  }
}
