/*
 * Builds VocabularyTestViewModel instances for Dagger from five dependency providers: the study,
 * auth and learning-stats repositories, a word-playing use case and a word-loading use case. The
 * constructor or create() fixes the providers. Each get() draws one value from every provider and
 * hands them to newInstance(), which calls the ViewModel constructor. newInstance() can also be
 * called directly with ready objects, bypassing the providers.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VocabularyTestViewModel_Factory implements Factory<VocabularyTestViewModel> {
  /**
   * Each field keeps a Provider, not its value, so nothing is looked up until get() runs. Whether
   * repeated get() calls share one repository or use case depends on each provider's scope.
   */
  private final Provider<StudyRepository> studyRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<StudentLearningStatsRepository> statsRepositoryProvider;

  /**
   * Only stores the five providers and checks none for null, so a null provider shows up as a
   * NullPointerException on the first get().
   */
  public VocabularyTestViewModel_Factory(Provider<StudyRepository> studyRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<StudentLearningStatsRepository> statsRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.playWordFromListUseCaseProvider = playWordFromListUseCaseProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
  }

  @Override
  public VocabularyTestViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, and a
    // provider that throws leaves the later ones unasked. Every call builds a new ViewModel.
    return newInstance(studyRepositoryProvider.get(), authRepositoryProvider.get(), playWordFromListUseCaseProvider.get(), loadWordsByIdsUseCaseProvider.get(), statsRepositoryProvider.get());
  }

  public static VocabularyTestViewModel_Factory create(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<StudentLearningStatsRepository> statsRepositoryProvider) {
    // Same as the public constructor; each call returns a separate factory.
    return new VocabularyTestViewModel_Factory(studyRepositoryProvider, authRepositoryProvider, playWordFromListUseCaseProvider, loadWordsByIdsUseCaseProvider, statsRepositoryProvider);
  }

  public static VocabularyTestViewModel newInstance(StudyRepository studyRepository,
      AuthRepository authRepository, PlayWordFromListUseCase playWordFromListUseCase,
      LoadWordsByIdsUseCase loadWordsByIdsUseCase, StudentLearningStatsRepository statsRepository) {
    // Passes the objects straight to the constructor in the same order, with no wrapping or
    // caching.
    return new VocabularyTestViewModel(studyRepository, authRepository, playWordFromListUseCase, loadWordsByIdsUseCase, statsRepository);
  }
}
