/*
 * Builds StudyViewModel for Dagger from ten providers: use cases for education stages, versions,
 * courses and plans, the auth and learning-plan repositories, a SavedStateHandle, and the
 * membership-check use case. The constructor and create only store the providers; nothing is
 * resolved until get. Each get calls every provider once, in parameter order, and passes the
 * results to newInstance, which forwards them unchanged to the StudyViewModel constructor. Whether
 * a dependency is shared across view models depends on how its provider is bound, not on this
 * class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.auth.domain.usecase.ExecuteWithMembershipCheckUseCase;
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetCoursesByVersionAndStageUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetEducationStagesUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetVersionsByStageUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.GetActiveStudyPlanUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.SetActivePlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StudyViewModel_Factory implements Factory<StudyViewModel> {
  /**
   * One provider per constructor argument of StudyViewModel, held for the factory's lifetime;
   * storing them is cheap because none is called here.
   */
  private final Provider<GetEducationStagesUseCase> getEducationStagesUseCaseProvider;

  private final Provider<GetVersionsByStageUseCase> getVersionsByStageUseCaseProvider;

  private final Provider<SetActivePlanUseCase> setActivePlanUseCaseProvider;

  private final Provider<GetCoursesByVersionAndStageUseCase> getCoursesByVersionAndStageUseCaseProvider;

  private final Provider<GetActiveStudyPlanUseCase> getActiveStudyPlanUseCaseProvider;

  private final Provider<HandleCourseSelectionUseCase> handleCourseSelectionUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The saved state handle is fetched through a provider like the other dependencies, so each get
   * receives whatever handle that provider yields at the time of the call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  private final Provider<ExecuteWithMembershipCheckUseCase> executeWithMembershipCheckUseCaseProvider;

  /**
   * Stores the ten providers as given; no provider is called here.
   */
  public StudyViewModel_Factory(Provider<GetEducationStagesUseCase> getEducationStagesUseCaseProvider,
      Provider<GetVersionsByStageUseCase> getVersionsByStageUseCaseProvider,
      Provider<SetActivePlanUseCase> setActivePlanUseCaseProvider,
      Provider<GetCoursesByVersionAndStageUseCase> getCoursesByVersionAndStageUseCaseProvider,
      Provider<GetActiveStudyPlanUseCase> getActiveStudyPlanUseCaseProvider,
      Provider<HandleCourseSelectionUseCase> handleCourseSelectionUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<ExecuteWithMembershipCheckUseCase> executeWithMembershipCheckUseCaseProvider) {
    this.getEducationStagesUseCaseProvider = getEducationStagesUseCaseProvider;
    this.getVersionsByStageUseCaseProvider = getVersionsByStageUseCaseProvider;
    this.setActivePlanUseCaseProvider = setActivePlanUseCaseProvider;
    this.getCoursesByVersionAndStageUseCaseProvider = getCoursesByVersionAndStageUseCaseProvider;
    this.getActiveStudyPlanUseCaseProvider = getActiveStudyPlanUseCaseProvider;
    this.handleCourseSelectionUseCaseProvider = handleCourseSelectionUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
    this.executeWithMembershipCheckUseCaseProvider = executeWithMembershipCheckUseCaseProvider;
  }

  @Override
  public StudyViewModel get() {
    // Calls all ten providers in order, from education stages through membership check, on every
    // call. If one throws, the later providers are not called and no view model is built. Because
    // the ten parameter types of newInstance are all distinct, putting these arguments in the
    // wrong order fails to compile rather than mixing up dependencies.
    return newInstance(getEducationStagesUseCaseProvider.get(), getVersionsByStageUseCaseProvider.get(), setActivePlanUseCaseProvider.get(), getCoursesByVersionAndStageUseCaseProvider.get(), getActiveStudyPlanUseCaseProvider.get(), handleCourseSelectionUseCaseProvider.get(), authRepositoryProvider.get(), savedStateHandleProvider.get(), learningPlanRepositoryProvider.get(), executeWithMembershipCheckUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor. Each call makes a new factory because the factory holds the
   * providers passed in; it cannot be one shared instance like the parameterless factories.
   */
  public static StudyViewModel_Factory create(
      Provider<GetEducationStagesUseCase> getEducationStagesUseCaseProvider,
      Provider<GetVersionsByStageUseCase> getVersionsByStageUseCaseProvider,
      Provider<SetActivePlanUseCase> setActivePlanUseCaseProvider,
      Provider<GetCoursesByVersionAndStageUseCase> getCoursesByVersionAndStageUseCaseProvider,
      Provider<GetActiveStudyPlanUseCase> getActiveStudyPlanUseCaseProvider,
      Provider<HandleCourseSelectionUseCase> handleCourseSelectionUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<ExecuteWithMembershipCheckUseCase> executeWithMembershipCheckUseCaseProvider) {
    return new StudyViewModel_Factory(getEducationStagesUseCaseProvider, getVersionsByStageUseCaseProvider, setActivePlanUseCaseProvider, getCoursesByVersionAndStageUseCaseProvider, getActiveStudyPlanUseCaseProvider, handleCourseSelectionUseCaseProvider, authRepositoryProvider, savedStateHandleProvider, learningPlanRepositoryProvider, executeWithMembershipCheckUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies and passes them in the same order to the StudyViewModel
   * constructor, so a view model can be built directly from instances without any Provider. Adding
   * a dependency means changing this signature, the fields, the constructor, create and get
   * together.
   */
  public static StudyViewModel newInstance(GetEducationStagesUseCase getEducationStagesUseCase,
      GetVersionsByStageUseCase getVersionsByStageUseCase,
      SetActivePlanUseCase setActivePlanUseCase,
      GetCoursesByVersionAndStageUseCase getCoursesByVersionAndStageUseCase,
      GetActiveStudyPlanUseCase getActiveStudyPlanUseCase,
      HandleCourseSelectionUseCase handleCourseSelectionUseCase, AuthRepository authRepository,
      SavedStateHandle savedStateHandle, LearningPlanRepository learningPlanRepository,
      ExecuteWithMembershipCheckUseCase executeWithMembershipCheckUseCase) {
    return new StudyViewModel(getEducationStagesUseCase, getVersionsByStageUseCase, setActivePlanUseCase, getCoursesByVersionAndStageUseCase, getActiveStudyPlanUseCase, handleCourseSelectionUseCase, authRepository, savedStateHandle, learningPlanRepository, executeWithMembershipCheckUseCase);
  }
}
