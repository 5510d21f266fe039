/*
 * Supplies GetEducationStagesUseCase by resolving a StudyRepository on each get() and passing it
 * to StudyUseCaseModule.INSTANCE. Nothing is cached, so every get() calls the module again.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetEducationStagesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGetEducationStagesUseCaseFactory implements Factory<GetEducationStagesUseCase> {
  // Resolution is deferred; the constructor never calls this provider.
  private final Provider<StudyRepository> studyRepositoryProvider;

  public StudyUseCaseModule_ProvideGetEducationStagesUseCaseFactory(
      Provider<StudyRepository> studyRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public GetEducationStagesUseCase get() {
    // Each call performs a fresh provider lookup followed by the null-checked module call below.
    return provideGetEducationStagesUseCase(studyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideGetEducationStagesUseCaseFactory create(
      Provider<StudyRepository> studyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGetEducationStagesUseCaseFactory(studyRepositoryProvider);
  }

  public static GetEducationStagesUseCase provideGetEducationStagesUseCase(
      StudyRepository studyRepository) {
    // A null from the module method makes checkNotNullFromProvides throw here.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGetEducationStagesUseCase(studyRepository));
  }
}
