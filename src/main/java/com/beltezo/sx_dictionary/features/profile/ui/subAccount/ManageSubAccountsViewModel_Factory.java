/*
 * Supplies ManageSubAccountsViewModel instances to Dagger from four providers: the auth
 * repository, CheckCanAddSubAccountUseCase, the auth API service and ExecuteFullSyncUseCase. The
 * constructor stores the providers and reads none of them. get() resolves all four on each call
 * and passes them to newInstance, the only method here that calls the view model constructor.
 * create is a static shortcut for the constructor.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.CheckCanAddSubAccountUseCase;
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageSubAccountsViewModel_Factory implements Factory<ManageSubAccountsViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CheckCanAddSubAccountUseCase> checkCanAddSubAccountUseCaseProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider;

  public ManageSubAccountsViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<CheckCanAddSubAccountUseCase> checkCanAddSubAccountUseCaseProvider,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.checkCanAddSubAccountUseCaseProvider = checkCanAddSubAccountUseCaseProvider;
    this.authApiServiceProvider = authApiServiceProvider;
    this.executeFullSyncUseCaseProvider = executeFullSyncUseCaseProvider;
  }

  @Override
  public ManageSubAccountsViewModel get() {
    // Each call builds a new view model. The providers are asked in the constructor's parameter
    // order, and all four types differ, so reordering the arguments would fail to compile.
    return newInstance(authRepositoryProvider.get(), checkCanAddSubAccountUseCaseProvider.get(), authApiServiceProvider.get(), executeFullSyncUseCaseProvider.get());
  }

  public static ManageSubAccountsViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CheckCanAddSubAccountUseCase> checkCanAddSubAccountUseCaseProvider,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider) {
    return new ManageSubAccountsViewModel_Factory(authRepositoryProvider, checkCanAddSubAccountUseCaseProvider, authApiServiceProvider, executeFullSyncUseCaseProvider);
  }

  public static ManageSubAccountsViewModel newInstance(AuthRepository authRepository,
      CheckCanAddSubAccountUseCase checkCanAddSubAccountUseCase, AuthApiService authApiService,
      ExecuteFullSyncUseCase executeFullSyncUseCase) {
    // Whatever is passed here, null included, goes straight to the constructor, because this class
    // performs no checks of its own.
    return new ManageSubAccountsViewModel(authRepository, checkCanAddSubAccountUseCase, authApiService, executeFullSyncUseCase);
  }
}
