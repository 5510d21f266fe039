/*
 * Supplies LoadUnitWordListUseCase by resolving a StudyRepository on each get() and passing it to
 * StudyUseCaseModule.INSTANCE. Nothing is cached, so every request reaches the module method.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadUnitWordListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideLoadUnitWordListUseCaseFactory implements Factory<LoadUnitWordListUseCase> {
  // Only stored by the constructor; the repository is looked up in get().
  private final Provider<StudyRepository> studyRepositoryProvider;

  public StudyUseCaseModule_ProvideLoadUnitWordListUseCaseFactory(
      Provider<StudyRepository> studyRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public LoadUnitWordListUseCase get() {
    // Performs the provider lookup, then the null-checked module call.
    return provideLoadUnitWordListUseCase(studyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideLoadUnitWordListUseCaseFactory create(
      Provider<StudyRepository> studyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideLoadUnitWordListUseCaseFactory(studyRepositoryProvider);
  }

  public static LoadUnitWordListUseCase provideLoadUnitWordListUseCase(
      StudyRepository studyRepository) {
    // If the module returns null, checkNotNullFromProvides throws here.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideLoadUnitWordListUseCase(studyRepository));
  }
}
