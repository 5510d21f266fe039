/*
 * Builds RegisterViewModel instances for Dagger from an AuthRepository provider and an
 * AuthApiService provider. Each call to get reads both providers and passes the results to
 * newInstance, which calls the RegisterViewModel constructor directly.
 */
package com.beltezo.sx_dictionary.features.auth.ui;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  public RegisterViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authApiServiceProvider = authApiServiceProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Unlike the login factory, no sync use case is supplied here. Both values are read in
    // constructor order, repository first and API service second.
    return newInstance(authRepositoryProvider.get(), authApiServiceProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider) {
    return new RegisterViewModel_Factory(authRepositoryProvider, authApiServiceProvider);
  }

  public static RegisterViewModel newInstance(AuthRepository authRepository,
      AuthApiService authApiService) {
    return new RegisterViewModel(authRepository, authApiService);
  }
}
