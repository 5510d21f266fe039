/*
 * Supplies GetUnitsForCourseUseCase by resolving an UnitsStudyRepository at each get() and giving
 * it to StudyUseCaseModule.INSTANCE. Because this factory keeps no instance, each get() calls the
 * module method anew, and reuse of the repository depends only on its provider.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetUnitsForCourseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGetUnitsForCourseUseCaseFactory implements Factory<GetUnitsForCourseUseCase> {
  // Stored unresolved so the repository is looked up only inside get().
  private final Provider<UnitsStudyRepository> unitsStudyRepositoryProvider;

  public StudyUseCaseModule_ProvideGetUnitsForCourseUseCaseFactory(
      Provider<UnitsStudyRepository> unitsStudyRepositoryProvider) {
    this.unitsStudyRepositoryProvider = unitsStudyRepositoryProvider;
  }

  @Override
  public GetUnitsForCourseUseCase get() {
    // Looks up the repository, then routes through the static method so the null check always
    // applies.
    return provideGetUnitsForCourseUseCase(unitsStudyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideGetUnitsForCourseUseCaseFactory create(
      Provider<UnitsStudyRepository> unitsStudyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGetUnitsForCourseUseCaseFactory(unitsStudyRepositoryProvider);
  }

  public static GetUnitsForCourseUseCase provideGetUnitsForCourseUseCase(
      UnitsStudyRepository unitsStudyRepository) {
    // Throws when the module method returns null instead of passing null along.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGetUnitsForCourseUseCase(unitsStudyRepository));
  }
}
