/*
 * Builds UnitFullStudyViewModel instances for Dagger from seven dependencies: saved-state handle,
 * auth repository, word loader, audio use case, cycle-success check, favorite toggle and
 * learning-plan repository. The constructor stores one Provider for each. get() asks every
 * provider for a value and passes the values, in that order, to newInstance, which calls the
 * UnitFullStudyViewModel constructor. The static create and newInstance methods build the factory
 * or the view model without an existing factory instance. The order differs from the other two
 * study factories, with the auth repository second, so each list must track this class's own
 * constructor rather than theirs.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnitFullStudyViewModel_Factory implements Factory<UnitFullStudyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider;

  private final Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider;

  private final Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider;

  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  /**
   * Keeps the seven providers as given. None is called until get(), so building the factory
   * resolves no dependency.
   */
  public UnitFullStudyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider,
      Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.playWordFromListUseCaseProvider = playWordFromListUseCaseProvider;
    this.checkCycleSuccessUseCaseProvider = checkCycleSuccessUseCaseProvider;
    this.toggleWordFavoriteUseCaseProvider = toggleWordFavoriteUseCaseProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public UnitFullStudyViewModel get() {
    // Java evaluates these seven provider calls left to right, so dependencies are obtained in
    // constructor order. Because newInstance always runs new, two get() calls return two separate
    // view models even if a provider hands back a shared object.
    return newInstance(savedStateHandleProvider.get(), authRepositoryProvider.get(), loadWordsByIdsUseCaseProvider.get(), playWordFromListUseCaseProvider.get(), checkCycleSuccessUseCaseProvider.get(), toggleWordFavoriteUseCaseProvider.get(), learningPlanRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for callers that wire factories without
   * calling new.
   */
  public static UnitFullStudyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider,
      Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new UnitFullStudyViewModel_Factory(savedStateHandleProvider, authRepositoryProvider, loadWordsByIdsUseCaseProvider, playWordFromListUseCaseProvider, checkCycleSuccessUseCaseProvider, toggleWordFavoriteUseCaseProvider, learningPlanRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready values, skipping providers. get() routes through
   * here, so construction happens in one place.
   */
  public static UnitFullStudyViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthRepository authRepository, LoadWordsByIdsUseCase loadWordsByIdsUseCase,
      PlayWordFromListUseCase playWordFromListUseCase,
      CheckCycleSuccessUseCase checkCycleSuccessUseCase,
      ToggleWordFavoriteUseCase toggleWordFavoriteUseCase,
      LearningPlanRepository learningPlanRepository) {
    return new UnitFullStudyViewModel(savedStateHandle, authRepository, loadWordsByIdsUseCase, playWordFromListUseCase, checkCycleSuccessUseCase, toggleWordFavoriteUseCase, learningPlanRepository);
  }
}
