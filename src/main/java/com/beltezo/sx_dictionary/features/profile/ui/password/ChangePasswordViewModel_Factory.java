/*
 * Builds ChangePasswordViewModel objects for Dagger. The factory keeps one provider per
 * constructor dependency. Each get() call takes a value from both providers and passes them to
 * newInstance, which calls the view model constructor directly.
 */
package com.beltezo.sx_dictionary.features.profile.ui.password;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  public ChangePasswordViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authApiServiceProvider = authApiServiceProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The repository provider is asked first and the API service second, matching the
    // constructor's parameter order. Whether either provider returns a shared object or a new one
    // is decided by that provider, not here.
    return newInstance(authRepositoryProvider.get(), authApiServiceProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider) {
    return new ChangePasswordViewModel_Factory(authRepositoryProvider, authApiServiceProvider);
  }

  public static ChangePasswordViewModel newInstance(AuthRepository authRepository,
      AuthApiService authApiService) {
    return new ChangePasswordViewModel(authRepository, authApiService);
  }
}
