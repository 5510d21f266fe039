/*
 * Builds AdjustPlanViewModel objects from six dependencies: the learning plan, study and auth
 * repositories, the auth API service, an Android Context and the SavedStateHandle. Each arrives as
 * a Provider stored by the constructor, so nothing is resolved until get() runs; get() then
 * fetches all six and passes them to newInstance() in the constructor's parameter order. The
 * static create() mirrors the constructor for callers that build the factory from providers, while
 * newInstance() lets a caller supply ready objects directly.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdjustPlanViewModel_Factory implements Factory<AdjustPlanViewModel> {
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  private final Provider<StudyRepository> studyRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * The SavedStateHandle comes through a Provider like the other arguments, so each get() receives
   * whatever handle that binding currently yields.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AdjustPlanViewModel_Factory(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authApiServiceProvider = authApiServiceProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AdjustPlanViewModel get() {
    // Providers are called in argument order, so any side effects of resolving them, such as
    // creating a scoped object, happen with the learning plan repository first and the saved state
    // handle last.
    return newInstance(learningPlanRepositoryProvider.get(), studyRepositoryProvider.get(), authRepositoryProvider.get(), authApiServiceProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static AdjustPlanViewModel_Factory create(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthApiService> authApiServiceProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AdjustPlanViewModel_Factory(learningPlanRepositoryProvider, studyRepositoryProvider, authRepositoryProvider, authApiServiceProvider, contextProvider, savedStateHandleProvider);
  }

  public static AdjustPlanViewModel newInstance(LearningPlanRepository learningPlanRepository,
      StudyRepository studyRepository, AuthRepository authRepository,
      AuthApiService authApiService, Context context, SavedStateHandle savedStateHandle) {
    return new AdjustPlanViewModel(learningPlanRepository, studyRepository, authRepository, authApiService, context, savedStateHandle);
  }
}
