/*
 * Builds ProfileAllocationRepositoryImpl for Dagger from two providers, one for
 * ProfileAllocationApiService and one for AppCoroutineDispatchers. get() reads both providers and
 * forwards the two values to newInstance in constructor order. create() stores both providers in a
 * new factory.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl;

import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileAllocationApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileAllocationRepositoryImpl_Factory implements Factory<ProfileAllocationRepositoryImpl> {
  private final Provider<ProfileAllocationApiService> apiServiceProvider;

  private final Provider<AppCoroutineDispatchers> dispatchersProvider;

  public ProfileAllocationRepositoryImpl_Factory(
      Provider<ProfileAllocationApiService> apiServiceProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ProfileAllocationRepositoryImpl get() {
    // The API service is fetched first and the dispatchers second, matching the constructor's
    // parameter order. Each get() reads both providers again and builds a new repository.
    return newInstance(apiServiceProvider.get(), dispatchersProvider.get());
  }

  public static ProfileAllocationRepositoryImpl_Factory create(
      Provider<ProfileAllocationApiService> apiServiceProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    return new ProfileAllocationRepositoryImpl_Factory(apiServiceProvider, dispatchersProvider);
  }

  /**
   * This is the only place the constructor is called, so any change to the constructor's
   * parameters must be mirrored here and in get().
   */
  public static ProfileAllocationRepositoryImpl newInstance(
      ProfileAllocationApiService apiService, AppCoroutineDispatchers dispatchers) {
    return new ProfileAllocationRepositoryImpl(apiService, dispatchers);
  }
}
