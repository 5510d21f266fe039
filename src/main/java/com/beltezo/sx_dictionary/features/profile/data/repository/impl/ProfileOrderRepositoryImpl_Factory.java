/*
 * Builds ProfileOrderRepositoryImpl for Dagger from providers of ProfileOrderApiService and
 * AppCoroutineDispatchers. get() reads both providers and hands the values to newInstance, which
 * calls the constructor with the service first and the dispatchers second. create() only stores
 * both providers.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl;

import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileOrderApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileOrderRepositoryImpl_Factory implements Factory<ProfileOrderRepositoryImpl> {
  private final Provider<ProfileOrderApiService> apiServiceProvider;

  private final Provider<AppCoroutineDispatchers> dispatchersProvider;

  public ProfileOrderRepositoryImpl_Factory(Provider<ProfileOrderApiService> apiServiceProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ProfileOrderRepositoryImpl get() {
    // Both providers are read on every call, so each get() returns a new repository built from
    // their current results.
    return newInstance(apiServiceProvider.get(), dispatchersProvider.get());
  }

  public static ProfileOrderRepositoryImpl_Factory create(
      Provider<ProfileOrderApiService> apiServiceProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    return new ProfileOrderRepositoryImpl_Factory(apiServiceProvider, dispatchersProvider);
  }

  /**
   * Argument order follows the repository constructor, with the API service before the
   * dispatchers. Swapping them would not compile, because the two types differ.
   */
  public static ProfileOrderRepositoryImpl newInstance(ProfileOrderApiService apiService,
      AppCoroutineDispatchers dispatchers) {
    return new ProfileOrderRepositoryImpl(apiService, dispatchers);
  }
}
