/*
 * Creates UpdateViewModel instances from an update repository, a database initializer, a full-sync
 * use case and a coroutine scope. The constructor and create() only store the four providers.
 * get() resolves each provider once per call, in the order listed, and passes the values to
 * newInstance, which calls the view model's constructor. Each get() therefore builds a fresh view
 * model.
 */
package com.beltezo.sx_dictionary.features.sync.ui;

import com.beltezo.sx_dictionary.features.database_init.domain.DatabaseInitializer;
import com.beltezo.sx_dictionary.features.sync.domain.repository.UpdateRepository;
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<DatabaseInitializer> databaseInitializerProvider;

  private final Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider;

  /**
   * Supplies the CoroutineScope handed to the view model as its applicationScope argument. Which
   * scope is bound here is decided by the graph, not by this factory.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public UpdateViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider,
      Provider<DatabaseInitializer> databaseInitializerProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.databaseInitializerProvider = databaseInitializerProvider;
    this.executeFullSyncUseCaseProvider = executeFullSyncUseCaseProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public UpdateViewModel get() {
    return newInstance(updateRepositoryProvider.get(), databaseInitializerProvider.get(), executeFullSyncUseCaseProvider.get(), applicationScopeProvider.get());
  }

  public static UpdateViewModel_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<DatabaseInitializer> databaseInitializerProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new UpdateViewModel_Factory(updateRepositoryProvider, databaseInitializerProvider, executeFullSyncUseCaseProvider, applicationScopeProvider);
  }

  /**
   * Argument order must follow the UpdateViewModel constructor: repository, initializer, use case,
   * then scope. All four types differ, so a swap fails to compile.
   */
  public static UpdateViewModel newInstance(UpdateRepository updateRepository,
      DatabaseInitializer databaseInitializer, ExecuteFullSyncUseCase executeFullSyncUseCase,
      CoroutineScope applicationScope) {
    return new UpdateViewModel(updateRepository, databaseInitializer, executeFullSyncUseCase, applicationScope);
  }
}
