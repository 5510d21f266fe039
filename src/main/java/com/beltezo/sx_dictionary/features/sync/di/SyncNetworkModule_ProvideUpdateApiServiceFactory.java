/*
 * Supplies UpdateApiService through the shared INSTANCE of SyncNetworkModule: each get() resolves
 * a Retrofit from the stored provider and hands it to provideUpdateApiService.
 */
package com.beltezo.sx_dictionary.features.sync.di;

import com.beltezo.sx_dictionary.features.sync.data.remote.UpdateApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SyncNetworkModule_ProvideUpdateApiServiceFactory implements Factory<UpdateApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SyncNetworkModule_ProvideUpdateApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateApiService get() {
    return provideUpdateApiService(retrofitProvider.get());
  }

  public static SyncNetworkModule_ProvideUpdateApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SyncNetworkModule_ProvideUpdateApiServiceFactory(retrofitProvider);
  }

  public static UpdateApiService provideUpdateApiService(Retrofit retrofit) {
    // A null result from the module method is turned into a NullPointerException here, at
    // resolution time, instead of reaching the repository that depends on this service.
    return Preconditions.checkNotNullFromProvides(SyncNetworkModule.INSTANCE.provideUpdateApiService(retrofit));
  }
}
