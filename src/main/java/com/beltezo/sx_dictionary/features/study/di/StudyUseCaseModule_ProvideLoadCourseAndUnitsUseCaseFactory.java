/*
 * Supplies LoadCourseAndUnitsUseCase from an UnitsStudyRepository and a StudyRepository, each
 * resolved from its provider when get() runs and passed to StudyUseCaseModule.INSTANCE. Here the
 * units repository comes first in every signature, unlike the other two-repository factories,
 * where StudyRepository leads. No use case is cached.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadCourseAndUnitsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideLoadCourseAndUnitsUseCaseFactory implements Factory<LoadCourseAndUnitsUseCase> {
  // First argument to the module method, so it is resolved first in get().
  private final Provider<UnitsStudyRepository> unitsRepositoryProvider;

  // Second argument to the module method, resolved after the units repository.
  private final Provider<StudyRepository> studyRepositoryProvider;

  public StudyUseCaseModule_ProvideLoadCourseAndUnitsUseCaseFactory(
      Provider<UnitsStudyRepository> unitsRepositoryProvider,
      Provider<StudyRepository> studyRepositoryProvider) {
    this.unitsRepositoryProvider = unitsRepositoryProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public LoadCourseAndUnitsUseCase get() {
    // Both providers are called again on every get(), units repository first, and the results are
    // passed in that order.
    return provideLoadCourseAndUnitsUseCase(unitsRepositoryProvider.get(), studyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideLoadCourseAndUnitsUseCaseFactory create(
      Provider<UnitsStudyRepository> unitsRepositoryProvider,
      Provider<StudyRepository> studyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideLoadCourseAndUnitsUseCaseFactory(unitsRepositoryProvider, studyRepositoryProvider);
  }

  public static LoadCourseAndUnitsUseCase provideLoadCourseAndUnitsUseCase(
      UnitsStudyRepository unitsRepository, StudyRepository studyRepository) {
    // Throws rather than returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideLoadCourseAndUnitsUseCase(unitsRepository, studyRepository));
  }
}
