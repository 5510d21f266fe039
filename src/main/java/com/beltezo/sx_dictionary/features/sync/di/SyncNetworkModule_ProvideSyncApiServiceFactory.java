/*
 * Supplies SyncApiService by delegating to the shared INSTANCE of SyncNetworkModule: get()
 * resolves a Retrofit from the provider and passes it to provideSyncApiService.
 */
package com.beltezo.sx_dictionary.features.sync.di;

import com.beltezo.sx_dictionary.features.sync.data.remote.SyncApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SyncNetworkModule_ProvideSyncApiServiceFactory implements Factory<SyncApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SyncNetworkModule_ProvideSyncApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApiService get() {
    return provideSyncApiService(retrofitProvider.get());
  }

  public static SyncNetworkModule_ProvideSyncApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SyncNetworkModule_ProvideSyncApiServiceFactory(retrofitProvider);
  }

  public static SyncApiService provideSyncApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a consumer never receives a null service from this binding.
    return Preconditions.checkNotNullFromProvides(SyncNetworkModule.INSTANCE.provideSyncApiService(retrofit));
  }
}
