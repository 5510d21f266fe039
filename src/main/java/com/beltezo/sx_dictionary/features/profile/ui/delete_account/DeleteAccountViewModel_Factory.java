/*
 * Builds DeleteAccountViewModel instances for Dagger from three providers: the auth repository,
 * the profile API service and the auth API service. The providers are stored once, through create
 * or the constructor. Each get call then pulls one value from each provider in that order and
 * hands them to newInstance, which runs the view model constructor.
 */
package com.beltezo.sx_dictionary.features.profile.ui.delete_account;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileApiService> profileApiServiceProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  public DeleteAccountViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<AuthApiService> authApiServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.authApiServiceProvider = authApiServiceProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Every call constructs a fresh view model. Whether the three dependencies are shared between
    // calls is up to the scoping of the providers passed in.
    return newInstance(authRepositoryProvider.get(), profileApiServiceProvider.get(), authApiServiceProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<AuthApiService> authApiServiceProvider) {
    return new DeleteAccountViewModel_Factory(authRepositoryProvider, profileApiServiceProvider, authApiServiceProvider);
  }

  /**
   * Static, so callers holding ready-made dependencies can build the view model without going
   * through any provider.
   */
  public static DeleteAccountViewModel newInstance(AuthRepository authRepository,
      ProfileApiService profileApiService, AuthApiService authApiService) {
    return new DeleteAccountViewModel(authRepository, profileApiService, authApiService);
  }
}
