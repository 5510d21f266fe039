/*
 * Builds UpdateRepositoryImpl instances from a single UpdateApiService provider. get() resolves
 * the service on every call and passes it to newInstance, which constructs a new repository, so
 * this factory itself never reuses a repository.
 */
package com.beltezo.sx_dictionary.features.sync.data.repository;

import com.beltezo.sx_dictionary.features.sync.data.remote.UpdateApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateRepositoryImpl_Factory implements Factory<UpdateRepositoryImpl> {
  private final Provider<UpdateApiService> apiServiceProvider;

  public UpdateRepositoryImpl_Factory(Provider<UpdateApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UpdateRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UpdateRepositoryImpl_Factory create(
      Provider<UpdateApiService> apiServiceProvider) {
    return new UpdateRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold the service.
   */
  public static UpdateRepositoryImpl newInstance(UpdateApiService apiService) {
    return new UpdateRepositoryImpl(apiService);
  }
}
