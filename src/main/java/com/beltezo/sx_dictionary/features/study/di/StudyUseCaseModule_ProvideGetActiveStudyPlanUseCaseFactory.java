/*
 * Supplies GetActiveStudyPlanUseCase by resolving a LearningPlanRepository at each get() and
 * handing it to StudyUseCaseModule.INSTANCE. The factory caches nothing, so every get() calls the
 * module method again, and the provider alone decides repository reuse.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.GetActiveStudyPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGetActiveStudyPlanUseCaseFactory implements Factory<GetActiveStudyPlanUseCase> {
  // Construction only stores this reference; the repository is looked up later, in get().
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public StudyUseCaseModule_ProvideGetActiveStudyPlanUseCaseFactory(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public GetActiveStudyPlanUseCase get() {
    return provideGetActiveStudyPlanUseCase(learningPlanRepositoryProvider.get());
  }

  // Equivalent to the public constructor: the provider is wrapped but not called yet.
  public static StudyUseCaseModule_ProvideGetActiveStudyPlanUseCaseFactory create(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGetActiveStudyPlanUseCaseFactory(learningPlanRepositoryProvider);
  }

  public static GetActiveStudyPlanUseCase provideGetActiveStudyPlanUseCase(
      LearningPlanRepository learningPlanRepository) {
    // Callers that already hold a repository can use this static form directly; a null from the
    // module throws here.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGetActiveStudyPlanUseCase(learningPlanRepository));
  }
}
