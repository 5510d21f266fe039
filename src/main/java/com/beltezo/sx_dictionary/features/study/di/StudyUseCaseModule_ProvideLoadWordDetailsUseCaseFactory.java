/*
 * Supplies LoadWordDetailsUseCase from a StudyRepository and a LearningPlanRepository, each taken
 * from its own provider at get() time and passed to StudyUseCaseModule.INSTANCE. The order of
 * study repository first and learning plan repository second holds in the constructor, create(),
 * get() and the static method. No use case is cached, so each get() repeats both lookups.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadWordDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideLoadWordDetailsUseCaseFactory implements Factory<LoadWordDetailsUseCase> {
  // Resolved first in get() and passed as the first module argument.
  private final Provider<StudyRepository> studyRepositoryProvider;

  // Resolved second in get() and passed as the second module argument.
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public StudyUseCaseModule_ProvideLoadWordDetailsUseCaseFactory(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public LoadWordDetailsUseCase get() {
    // Both lookups run on every call, in field order, before the module method is invoked.
    return provideLoadWordDetailsUseCase(studyRepositoryProvider.get(), learningPlanRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideLoadWordDetailsUseCaseFactory create(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new StudyUseCaseModule_ProvideLoadWordDetailsUseCaseFactory(studyRepositoryProvider, learningPlanRepositoryProvider);
  }

  public static LoadWordDetailsUseCase provideLoadWordDetailsUseCase(StudyRepository studyRepository,
      LearningPlanRepository learningPlanRepository) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideLoadWordDetailsUseCase(studyRepository, learningPlanRepository));
  }
}
