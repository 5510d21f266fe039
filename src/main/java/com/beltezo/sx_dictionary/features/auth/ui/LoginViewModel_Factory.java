/*
 * Builds LoginViewModel instances for Dagger from three providers: the auth repository, the remote
 * AuthApiService and the full-sync use case from the sync_person feature. Each call to get reads
 * every provider once and passes the values to newInstance, which runs the LoginViewModel
 * constructor. The ViewModel map binding in LoginViewModel_HiltModules takes a LoginViewModel, and
 * its dependencies are gathered through this factory.
 */
package com.beltezo.sx_dictionary.features.auth.ui;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authApiServiceProvider = authApiServiceProvider;
    this.executeFullSyncUseCaseProvider = executeFullSyncUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // The argument order must match the LoginViewModel constructor: repository, then API service,
    // then sync use case. If any provider throws, construction stops before the constructor runs.
    return newInstance(authRepositoryProvider.get(), authApiServiceProvider.get(), executeFullSyncUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, authApiServiceProvider, executeFullSyncUseCaseProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository,
      AuthApiService authApiService, ExecuteFullSyncUseCase executeFullSyncUseCase) {
    return new LoginViewModel(authRepository, authApiService, executeFullSyncUseCase);
  }
}
