/*
 * Supplies ExecuteFullSyncUseCase to Dagger. It resolves the use case's single
 * PersonalDataSyncRepository dependency from a provider only when get() is called, then hands it
 * to the use case constructor through newInstance().
 */
package com.beltezo.sx_dictionary.features.sync_person.domain.usecase;

import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExecuteFullSyncUseCase_Factory implements Factory<ExecuteFullSyncUseCase> {
  /**
   * Typed by the repository interface, so the use case receives whichever implementation is bound
   * to that interface.
   */
  private final Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider;

  public ExecuteFullSyncUseCase_Factory(
      Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider) {
    this.personalDataSyncRepositoryProvider = personalDataSyncRepositoryProvider;
  }

  @Override
  public ExecuteFullSyncUseCase get() {
    return newInstance(personalDataSyncRepositoryProvider.get());
  }

  public static ExecuteFullSyncUseCase_Factory create(
      Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider) {
    return new ExecuteFullSyncUseCase_Factory(personalDataSyncRepositoryProvider);
  }

  public static ExecuteFullSyncUseCase newInstance(
      PersonalDataSyncRepository personalDataSyncRepository) {
    return new ExecuteFullSyncUseCase(personalDataSyncRepository);
  }
}
