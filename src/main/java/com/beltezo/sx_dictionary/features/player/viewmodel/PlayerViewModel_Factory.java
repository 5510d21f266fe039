/*
 * Produces PlayerViewModel objects for Dagger from one AuthApiService provider, which get()
 * resolves afresh on each call and passes to newInstance.
 */
package com.beltezo.sx_dictionary.features.player.viewmodel;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<AuthApiService> apiServiceProvider;

  public PlayerViewModel_Factory(Provider<AuthApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<AuthApiService> apiServiceProvider) {
    return new PlayerViewModel_Factory(apiServiceProvider);
  }

  /**
   * Builds the view model directly from a service the caller already holds, with no provider
   * involved.
   */
  public static PlayerViewModel newInstance(AuthApiService apiService) {
    return new PlayerViewModel(apiService);
  }
}
