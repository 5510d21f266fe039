/*
 * Builds UnitReviewSelectionViewModel instances from six dependency providers. The providers are
 * captured once, through the constructor or the static create method. Each call to get resolves
 * every provider in declaration order and hands the results to newInstance, which calls the
 * ViewModel constructor. newInstance can also be called directly with ready objects. No state is
 * shared between calls apart from the stored providers.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnitReviewSelectionViewModel_Factory implements Factory<UnitReviewSelectionViewModel> {
  /**
   * Providers are held unresolved; nothing is fetched until get runs, so building the factory
   * never creates a repository, use case or Context.
   */
  private final Provider<StudyRepository> studyRepositoryProvider;

  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public UnitReviewSelectionViewModel_Factory(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UnitReviewSelectionViewModel get() {
    // Each call fetches all six providers again and builds a new ViewModel with new, so two calls
    // give two distinct ViewModels; whether they share dependencies depends on how those providers
    // are bound. A provider that throws stops the build before the constructor runs.
    return newInstance(studyRepositoryProvider.get(), learningPlanRepositoryProvider.get(), loadWordsByIdsUseCaseProvider.get(), authRepositoryProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static UnitReviewSelectionViewModel_Factory create(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UnitReviewSelectionViewModel_Factory(studyRepositoryProvider, learningPlanRepositoryProvider, loadWordsByIdsUseCaseProvider, authRepositoryProvider, contextProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the UnitReviewSelectionViewModel constructor exactly, since both get
   * and direct callers rely on it.
   */
  public static UnitReviewSelectionViewModel newInstance(StudyRepository studyRepository,
      LearningPlanRepository learningPlanRepository, LoadWordsByIdsUseCase loadWordsByIdsUseCase,
      AuthRepository authRepository, Context context, SavedStateHandle savedStateHandle) {
    return new UnitReviewSelectionViewModel(studyRepository, learningPlanRepository, loadWordsByIdsUseCase, authRepository, context, savedStateHandle);
  }
}
