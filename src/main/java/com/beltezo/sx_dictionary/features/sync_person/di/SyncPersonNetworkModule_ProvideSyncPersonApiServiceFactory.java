/*
 * Supplies SyncPersonApiService to Dagger. On each get() it takes a Retrofit from its provider and
 * passes it to the provideSyncPersonApiService method of SyncPersonNetworkModule's INSTANCE
 * object, which returns the service.
 */
package com.beltezo.sx_dictionary.features.sync_person.di;

import com.beltezo.sx_dictionary.features.sync_person.data.remote.api.SyncPersonApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SyncPersonNetworkModule_ProvideSyncPersonApiServiceFactory implements Factory<SyncPersonApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SyncPersonNetworkModule_ProvideSyncPersonApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncPersonApiService get() {
    // A Retrofit is requested from the provider on every call.
    return provideSyncPersonApiService(retrofitProvider.get());
  }

  public static SyncPersonNetworkModule_ProvideSyncPersonApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SyncPersonNetworkModule_ProvideSyncPersonApiServiceFactory(retrofitProvider);
  }

  public static SyncPersonApiService provideSyncPersonApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null service never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(SyncPersonNetworkModule.INSTANCE.provideSyncPersonApiService(retrofit));
  }
}
