/*
 * Supplies GetNextWordUseCase from two repositories, a StudyRepository and a
 * LearningPlanRepository, each resolved from its own provider when get() runs and passed to
 * StudyUseCaseModule.INSTANCE. No use case is cached, so every get() resolves both providers and
 * calls the module again.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.GetNextWordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGetNextWordUseCaseFactory implements Factory<GetNextWordUseCase> {
  // Resolved first in get(), matching the first parameter of the module method.
  private final Provider<StudyRepository> studyRepositoryProvider;

  // Resolved second in get(); the constructor and create() take it in the same position.
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public StudyUseCaseModule_ProvideGetNextWordUseCaseFactory(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public GetNextWordUseCase get() {
    // The study repository is fetched before the learning plan repository, and both lookups happen
    // again on every call.
    return provideGetNextWordUseCase(studyRepositoryProvider.get(), learningPlanRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideGetNextWordUseCaseFactory create(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGetNextWordUseCaseFactory(studyRepositoryProvider, learningPlanRepositoryProvider);
  }

  public static GetNextWordUseCase provideGetNextWordUseCase(StudyRepository studyRepository,
      LearningPlanRepository learningPlanRepository) {
    // checkNotNullFromProvides throws if the module returns null, so a null use case never
    // escapes.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGetNextWordUseCase(studyRepository, learningPlanRepository));
  }
}
