/*
 * Supplies HandleCourseSelectionUseCase by taking a LearningPlanRepository from its provider at
 * each get() and passing it to StudyUseCaseModule.INSTANCE. The factory caches nothing, so each
 * request calls the module method again.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideHandleCourseSelectionUseCaseFactory implements Factory<HandleCourseSelectionUseCase> {
  // Left unresolved until get(), so building the factory triggers no repository lookup.
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public StudyUseCaseModule_ProvideHandleCourseSelectionUseCaseFactory(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public HandleCourseSelectionUseCase get() {
    // Resolves the repository, then delegates to the static method that enforces a non-null
    // result.
    return provideHandleCourseSelectionUseCase(learningPlanRepositoryProvider.get());
  }

  // Same as the public constructor; the provider is stored, not called.
  public static StudyUseCaseModule_ProvideHandleCourseSelectionUseCaseFactory create(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new StudyUseCaseModule_ProvideHandleCourseSelectionUseCaseFactory(learningPlanRepositoryProvider);
  }

  public static HandleCourseSelectionUseCase provideHandleCourseSelectionUseCase(
      LearningPlanRepository learningPlanRepository) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideHandleCourseSelectionUseCase(learningPlanRepository));
  }
}
