/*
 * Supplies GetVersionsByStageUseCase by resolving a StudyRepository on each get() and passing it
 * to StudyUseCaseModule.INSTANCE. No result is cached, so the module method runs for every
 * request.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetVersionsByStageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGetVersionsByStageUseCaseFactory implements Factory<GetVersionsByStageUseCase> {
  // The constructor only keeps this reference; lookup happens in get().
  private final Provider<StudyRepository> studyRepositoryProvider;

  public StudyUseCaseModule_ProvideGetVersionsByStageUseCaseFactory(
      Provider<StudyRepository> studyRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public GetVersionsByStageUseCase get() {
    // Performs a fresh provider lookup each time and hands the result to the null-checked method.
    return provideGetVersionsByStageUseCase(studyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideGetVersionsByStageUseCaseFactory create(
      Provider<StudyRepository> studyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGetVersionsByStageUseCaseFactory(studyRepositoryProvider);
  }

  public static GetVersionsByStageUseCase provideGetVersionsByStageUseCase(
      StudyRepository studyRepository) {
    // A null from the module method causes checkNotNullFromProvides to throw.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGetVersionsByStageUseCase(studyRepository));
  }
}
