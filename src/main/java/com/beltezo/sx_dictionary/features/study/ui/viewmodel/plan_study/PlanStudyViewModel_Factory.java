/*
 * Builds a PlanStudyViewModel for Dagger from seven dependencies: a SavedStateHandle, the auth and
 * learning-plan repositories, and use cases that load words by id, play word audio from a list,
 * check cycle success and toggle favorites. The factory holds one provider per dependency. get()
 * pulls a value from each provider and hands them to newInstance, which calls the view model
 * constructor. create() and the public constructor take the same providers in the same order.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlanStudyViewModel_Factory implements Factory<PlanStudyViewModel> {
  /**
   * The providers are stored rather than their values, so each dependency is resolved only when
   * get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider;

  private final Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider;

  private final Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider;

  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  /**
   * Parameter order here, in create() and in newInstance() matches the PlanStudyViewModel
   * constructor. Because every type differs, swapping two arguments fails to compile rather than
   * miswiring.
   */
  public PlanStudyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider,
      Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    // Nothing is checked for null here, so a null provider shows up only as a NullPointerException
    // once get() runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.playWordFromListUseCaseProvider = playWordFromListUseCaseProvider;
    this.checkCycleSuccessUseCaseProvider = checkCycleSuccessUseCaseProvider;
    this.toggleWordFavoriteUseCaseProvider = toggleWordFavoriteUseCaseProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public PlanStudyViewModel get() {
    // On every call the providers are asked left to right in constructor order, so each get()
    // yields a new view model with freshly requested dependencies.
    return newInstance(savedStateHandleProvider.get(), authRepositoryProvider.get(), loadWordsByIdsUseCaseProvider.get(), playWordFromListUseCaseProvider.get(), checkCycleSuccessUseCaseProvider.get(), toggleWordFavoriteUseCaseProvider.get(), learningPlanRepositoryProvider.get());
  }

  /**
   * A static entry point equal to the constructor, adding no checks or caching.
   */
  public static PlanStudyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider,
      Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new PlanStudyViewModel_Factory(savedStateHandleProvider, authRepositoryProvider, loadWordsByIdsUseCaseProvider, playWordFromListUseCaseProvider, checkCycleSuccessUseCaseProvider, toggleWordFavoriteUseCaseProvider, learningPlanRepositoryProvider);
  }

  /**
   * Calls the constructor directly with dependencies that are already resolved. get() uses it, and
   * it also works when no providers are at hand.
   */
  public static PlanStudyViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthRepository authRepository, LoadWordsByIdsUseCase loadWordsByIdsUseCase,
      PlayWordFromListUseCase playWordFromListUseCase,
      CheckCycleSuccessUseCase checkCycleSuccessUseCase,
      ToggleWordFavoriteUseCase toggleWordFavoriteUseCase,
      LearningPlanRepository learningPlanRepository) {
    return new PlanStudyViewModel(savedStateHandle, authRepository, loadWordsByIdsUseCase, playWordFromListUseCase, checkCycleSuccessUseCase, toggleWordFavoriteUseCase, learningPlanRepository);
  }
}
