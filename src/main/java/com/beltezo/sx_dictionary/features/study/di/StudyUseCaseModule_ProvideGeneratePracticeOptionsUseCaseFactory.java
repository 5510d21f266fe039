/*
 * Supplies GeneratePracticeOptionsUseCase to Dagger by taking a VocabularyRepository from its
 * provider and passing it to StudyUseCaseModule.INSTANCE. The repository is requested on every
 * get() and never at construction, so the provider's own scoping decides whether one repository is
 * reused. This factory keeps no cached use case, so each get() calls the module method again.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GeneratePracticeOptionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGeneratePracticeOptionsUseCaseFactory implements Factory<GeneratePracticeOptionsUseCase> {
  // A provider is stored instead of a repository so that the lookup waits until get() runs.
  private final Provider<VocabularyRepository> vocabularyRepositoryProvider;

  public StudyUseCaseModule_ProvideGeneratePracticeOptionsUseCaseFactory(
      Provider<VocabularyRepository> vocabularyRepositoryProvider) {
    this.vocabularyRepositoryProvider = vocabularyRepositoryProvider;
  }

  @Override
  public GeneratePracticeOptionsUseCase get() {
    return provideGeneratePracticeOptionsUseCase(vocabularyRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideGeneratePracticeOptionsUseCaseFactory create(
      Provider<VocabularyRepository> vocabularyRepositoryProvider) {
    return new StudyUseCaseModule_ProvideGeneratePracticeOptionsUseCaseFactory(vocabularyRepositoryProvider);
  }

  public static GeneratePracticeOptionsUseCase provideGeneratePracticeOptionsUseCase(
      VocabularyRepository vocabularyRepository) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller ever
    // receives a null use case from this path.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGeneratePracticeOptionsUseCase(vocabularyRepository));
  }
}
