/*
 * Builds WordLearningViewModel instances for Dagger from sixteen dependency providers. These cover
 * word details, practice options, favorites, progress updates, audio lookup and playback,
 * text-to-speech, oral evaluation start, stop and cancel, learning plans, credentials, stats,
 * cycle summaries and an Android Context. The constructor or create() fixes the providers. get()
 * draws one value from each and passes them to newInstance(), the only place this class calls the
 * ViewModel constructor. Other code can call newInstance() directly with prepared objects and
 * bypass the providers entirely.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning;

import android.content.Context;

import com.beltezo.sx_dictionary.features.study.audio.WordAudioManager;
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordAudioUrlUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadWordDetailsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GeneratePracticeOptionsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.SummarizeWordCycleUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.CancelOralEvaluationUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.StartOralEvaluationUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.StopOralEvaluationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WordLearningViewModel_Factory implements Factory<WordLearningViewModel> {
  /**
   * Every field holds a Provider rather than the object, so no dependency is created or looked up
   * until get() runs. Whether two get() calls receive the same instance depends on how each
   * provider is scoped, not on this class.
   */
  private final Provider<LoadWordDetailsUseCase> loadWordDetailsUseCaseProvider;

  private final Provider<GeneratePracticeOptionsUseCase> generatePracticeOptionsUseCaseProvider;

  private final Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider;

  private final Provider<UpdateWordProgressUseCase> updateWordProgressUseCaseProvider;

  private final Provider<GetWordAudioUrlUseCase> getWordAudioUrlUseCaseProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  /**
   * The start, stop and cancel oral-evaluation use cases arrive through three separate providers,
   * so each can be scoped or supplied on its own.
   */
  private final Provider<StartOralEvaluationUseCase> startOralEvaluationUseCaseProvider;

  private final Provider<StopOralEvaluationUseCase> stopOralEvaluationUseCaseProvider;

  private final Provider<CancelOralEvaluationUseCase> cancelOralEvaluationUseCaseProvider;

  /**
   * This factory only forwards the audio manager; it keeps no reference to the resolved object
   * between get() calls.
   */
  private final Provider<WordAudioManager> wordAudioManagerProvider;

  private final Provider<TaiCredentialsRepository> taiCredentialsRepositoryProvider;

  /**
   * Which Context the ViewModel receives is decided by the binding behind this provider, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SpeakTextUseCase> speakTextUseCaseProvider;

  /**
   * VocabularyTestViewModel is also injected with a StudentLearningStatsRepository; whether both
   * get one instance depends on that binding's scope.
   */
  private final Provider<StudentLearningStatsRepository> statsRepositoryProvider;

  private final Provider<SummarizeWordCycleUseCase> summarizeWordCycleUseCaseProvider;

  /**
   * Stores the sixteen providers as given, with no null checks and no early calls. A null provider
   * only shows up as a NullPointerException when get() reaches it.
   */
  public WordLearningViewModel_Factory(
      Provider<LoadWordDetailsUseCase> loadWordDetailsUseCaseProvider,
      Provider<GeneratePracticeOptionsUseCase> generatePracticeOptionsUseCaseProvider,
      Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider,
      Provider<UpdateWordProgressUseCase> updateWordProgressUseCaseProvider,
      Provider<GetWordAudioUrlUseCase> getWordAudioUrlUseCaseProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<StartOralEvaluationUseCase> startOralEvaluationUseCaseProvider,
      Provider<StopOralEvaluationUseCase> stopOralEvaluationUseCaseProvider,
      Provider<CancelOralEvaluationUseCase> cancelOralEvaluationUseCaseProvider,
      Provider<WordAudioManager> wordAudioManagerProvider,
      Provider<TaiCredentialsRepository> taiCredentialsRepositoryProvider,
      Provider<Context> contextProvider, Provider<SpeakTextUseCase> speakTextUseCaseProvider,
      Provider<StudentLearningStatsRepository> statsRepositoryProvider,
      Provider<SummarizeWordCycleUseCase> summarizeWordCycleUseCaseProvider) {
    this.loadWordDetailsUseCaseProvider = loadWordDetailsUseCaseProvider;
    this.generatePracticeOptionsUseCaseProvider = generatePracticeOptionsUseCaseProvider;
    this.toggleWordFavoriteUseCaseProvider = toggleWordFavoriteUseCaseProvider;
    this.updateWordProgressUseCaseProvider = updateWordProgressUseCaseProvider;
    this.getWordAudioUrlUseCaseProvider = getWordAudioUrlUseCaseProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
    this.startOralEvaluationUseCaseProvider = startOralEvaluationUseCaseProvider;
    this.stopOralEvaluationUseCaseProvider = stopOralEvaluationUseCaseProvider;
    this.cancelOralEvaluationUseCaseProvider = cancelOralEvaluationUseCaseProvider;
    this.wordAudioManagerProvider = wordAudioManagerProvider;
    this.taiCredentialsRepositoryProvider = taiCredentialsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.speakTextUseCaseProvider = speakTextUseCaseProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.summarizeWordCycleUseCaseProvider = summarizeWordCycleUseCaseProvider;
  }

  @Override
  public WordLearningViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in argument order, from
    // loadWordDetailsUseCaseProvider to summarizeWordCycleUseCaseProvider. If, say, the context
    // provider throws, the twelve providers before it have already been called and the three after
    // it are not. Each call produces a new ViewModel, even when all sixteen dependencies come back
    // as shared objects.
    return newInstance(loadWordDetailsUseCaseProvider.get(), generatePracticeOptionsUseCaseProvider.get(), toggleWordFavoriteUseCaseProvider.get(), updateWordProgressUseCaseProvider.get(), getWordAudioUrlUseCaseProvider.get(), loadWordsByIdsUseCaseProvider.get(), learningPlanRepositoryProvider.get(), startOralEvaluationUseCaseProvider.get(), stopOralEvaluationUseCaseProvider.get(), cancelOralEvaluationUseCaseProvider.get(), wordAudioManagerProvider.get(), taiCredentialsRepositoryProvider.get(), contextProvider.get(), speakTextUseCaseProvider.get(), statsRepositoryProvider.get(), summarizeWordCycleUseCaseProvider.get());
  }

  public static WordLearningViewModel_Factory create(
      Provider<LoadWordDetailsUseCase> loadWordDetailsUseCaseProvider,
      Provider<GeneratePracticeOptionsUseCase> generatePracticeOptionsUseCaseProvider,
      Provider<ToggleWordFavoriteUseCase> toggleWordFavoriteUseCaseProvider,
      Provider<UpdateWordProgressUseCase> updateWordProgressUseCaseProvider,
      Provider<GetWordAudioUrlUseCase> getWordAudioUrlUseCaseProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<StartOralEvaluationUseCase> startOralEvaluationUseCaseProvider,
      Provider<StopOralEvaluationUseCase> stopOralEvaluationUseCaseProvider,
      Provider<CancelOralEvaluationUseCase> cancelOralEvaluationUseCaseProvider,
      Provider<WordAudioManager> wordAudioManagerProvider,
      Provider<TaiCredentialsRepository> taiCredentialsRepositoryProvider,
      Provider<Context> contextProvider, Provider<SpeakTextUseCase> speakTextUseCaseProvider,
      Provider<StudentLearningStatsRepository> statsRepositoryProvider,
      Provider<SummarizeWordCycleUseCase> summarizeWordCycleUseCaseProvider) {
    // Equivalent to the constructor; every call returns a separate factory holding the same
    // provider references.
    return new WordLearningViewModel_Factory(loadWordDetailsUseCaseProvider, generatePracticeOptionsUseCaseProvider, toggleWordFavoriteUseCaseProvider, updateWordProgressUseCaseProvider, getWordAudioUrlUseCaseProvider, loadWordsByIdsUseCaseProvider, learningPlanRepositoryProvider, startOralEvaluationUseCaseProvider, stopOralEvaluationUseCaseProvider, cancelOralEvaluationUseCaseProvider, wordAudioManagerProvider, taiCredentialsRepositoryProvider, contextProvider, speakTextUseCaseProvider, statsRepositoryProvider, summarizeWordCycleUseCaseProvider);
  }

  public static WordLearningViewModel newInstance(LoadWordDetailsUseCase loadWordDetailsUseCase,
      GeneratePracticeOptionsUseCase generatePracticeOptionsUseCase,
      ToggleWordFavoriteUseCase toggleWordFavoriteUseCase,
      UpdateWordProgressUseCase updateWordProgressUseCase,
      GetWordAudioUrlUseCase getWordAudioUrlUseCase, LoadWordsByIdsUseCase loadWordsByIdsUseCase,
      LearningPlanRepository learningPlanRepository,
      StartOralEvaluationUseCase startOralEvaluationUseCase,
      StopOralEvaluationUseCase stopOralEvaluationUseCase,
      CancelOralEvaluationUseCase cancelOralEvaluationUseCase, WordAudioManager wordAudioManager,
      TaiCredentialsRepository taiCredentialsRepository, Context context,
      SpeakTextUseCase speakTextUseCase, StudentLearningStatsRepository statsRepository,
      SummarizeWordCycleUseCase summarizeWordCycleUseCase) {
    // Forwards the sixteen objects to the ViewModel constructor in the same order. Every parameter
    // has a distinct type, so a reordered call fails to compile rather than mixing dependencies
    // up.
    return new WordLearningViewModel(loadWordDetailsUseCase, generatePracticeOptionsUseCase, toggleWordFavoriteUseCase, updateWordProgressUseCase, getWordAudioUrlUseCase, loadWordsByIdsUseCase, learningPlanRepository, startOralEvaluationUseCase, stopOralEvaluationUseCase, cancelOralEvaluationUseCase, wordAudioManager, taiCredentialsRepository, context, speakTextUseCase, statsRepository, summarizeWordCycleUseCase);
  }
}
