/*
 * Supplies GetCoursesByVersionAndStageUseCase by fetching a StudyRepository from its provider on
 * each get() and passing it to StudyUseCaseModule.INSTANCE. No use case is cached here, so
 * repeated get() calls reach the module method every time.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetCoursesByVersionAndStageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGetCoursesByVersionAndStageUseCaseFactory implements Factory<GetCoursesByVersionAndStageUseCase> {
  // Kept as a provider so the repository is resolved only when a use case is actually requested.
  private final Provider<StudyRepository> studyRepositoryProvider;

  public StudyUseCaseModule_ProvideGetCoursesByVersionAndStageUseCaseFactory(
      Provider<StudyRepository> studyRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public GetCoursesByVersionAndStageUseCase get() {
    // Resolves the repository first, then delegates to the static method, which applies the null
    // check.
    return provideGetCoursesByVersionAndStageUseCase(studyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideGetCoursesByVersionAndStageUseCaseFactory create(
      Provider<StudyRepository> studyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGetCoursesByVersionAndStageUseCaseFactory(studyRepositoryProvider);
  }

  public static GetCoursesByVersionAndStageUseCase provideGetCoursesByVersionAndStageUseCase(
      StudyRepository studyRepository) {
    // Throws rather than returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGetCoursesByVersionAndStageUseCase(studyRepository));
  }
}
