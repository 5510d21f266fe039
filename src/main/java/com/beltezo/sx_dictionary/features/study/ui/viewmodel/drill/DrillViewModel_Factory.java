/*
 * Builds DrillViewModel instances for Dagger. The constructor stores one Provider per dependency.
 * Each get() call asks every provider for a value and passes the results to newInstance, which
 * runs the DrillViewModel constructor. The static create and newInstance methods let callers build
 * the factory or the view model directly, without going through get(). The argument order in
 * get(), create and newInstance must match the DrillViewModel constructor: saved-state handle,
 * word loader, auth repository, audio use case, then stats repository.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DrillViewModel_Factory implements Factory<DrillViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider;

  private final Provider<StudentLearningStatsRepository> statsRepositoryProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public DrillViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<StudentLearningStatsRepository> statsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.playWordFromListUseCaseProvider = playWordFromListUseCaseProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
  }

  @Override
  public DrillViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order. Every call ends in new DrillViewModel, so repeated get() calls yield distinct view
    // models.
    return newInstance(savedStateHandleProvider.get(), loadWordsByIdsUseCaseProvider.get(), authRepositoryProvider.get(), playWordFromListUseCaseProvider.get(), statsRepositoryProvider.get());
  }

  public static DrillViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<StudentLearningStatsRepository> statsRepositoryProvider) {
    return new DrillViewModel_Factory(savedStateHandleProvider, loadWordsByIdsUseCaseProvider, authRepositoryProvider, playWordFromListUseCaseProvider, statsRepositoryProvider);
  }

  public static DrillViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadWordsByIdsUseCase loadWordsByIdsUseCase, AuthRepository authRepository,
      PlayWordFromListUseCase playWordFromListUseCase,
      StudentLearningStatsRepository statsRepository) {
    return new DrillViewModel(savedStateHandle, loadWordsByIdsUseCase, authRepository, playWordFromListUseCase, statsRepository);
  }
}
