/*
 * Builds UnitWordListViewModel instances from eight dependency providers, covering course and word
 * loading, filtering and sorting, speech and audio, authentication, a Context and a
 * SavedStateHandle. The constructor or the static create method captures the providers. Each get
 * call resolves all eight in declaration order and passes them to newInstance, which calls the
 * ViewModel constructor. newInstance can also take ready objects directly, skipping the providers.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.units;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.audio.WordAudioManager;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadCourseAndUnitsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadUnitWordListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.FilterAndSortWordsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnitWordListViewModel_Factory implements Factory<UnitWordListViewModel> {
  /**
   * Stored unresolved: constructing the factory fetches nothing, so dependencies are created only
   * when get runs.
   */
  private final Provider<LoadCourseAndUnitsUseCase> loadCourseAndUnitsUseCaseProvider;

  private final Provider<LoadUnitWordListUseCase> loadUnitWordListUseCaseProvider;

  private final Provider<FilterAndSortWordsUseCase> filterAndSortWordsUseCaseProvider;

  private final Provider<SpeakTextUseCase> speakTextUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WordAudioManager> wordAudioManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The SavedStateHandle comes from a provider like the rest, so get asks for it on every build
   * instead of keeping one.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public UnitWordListViewModel_Factory(
      Provider<LoadCourseAndUnitsUseCase> loadCourseAndUnitsUseCaseProvider,
      Provider<LoadUnitWordListUseCase> loadUnitWordListUseCaseProvider,
      Provider<FilterAndSortWordsUseCase> filterAndSortWordsUseCaseProvider,
      Provider<SpeakTextUseCase> speakTextUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WordAudioManager> wordAudioManagerProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loadCourseAndUnitsUseCaseProvider = loadCourseAndUnitsUseCaseProvider;
    this.loadUnitWordListUseCaseProvider = loadUnitWordListUseCaseProvider;
    this.filterAndSortWordsUseCaseProvider = filterAndSortWordsUseCaseProvider;
    this.speakTextUseCaseProvider = speakTextUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.wordAudioManagerProvider = wordAudioManagerProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UnitWordListViewModel get() {
    // Every call resolves each provider again and constructs a fresh UnitWordListViewModel, so
    // calling get twice yields two separate ViewModels; whether they share a WordAudioManager or a
    // use case depends on how those providers are bound. If any provider throws, later providers
    // are not called and no ViewModel is built.
    return newInstance(loadCourseAndUnitsUseCaseProvider.get(), loadUnitWordListUseCaseProvider.get(), filterAndSortWordsUseCaseProvider.get(), speakTextUseCaseProvider.get(), authRepositoryProvider.get(), wordAudioManagerProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Gives the same result as the constructor; the eight providers must be passed in the same order
   * as the fields.
   */
  public static UnitWordListViewModel_Factory create(
      Provider<LoadCourseAndUnitsUseCase> loadCourseAndUnitsUseCaseProvider,
      Provider<LoadUnitWordListUseCase> loadUnitWordListUseCaseProvider,
      Provider<FilterAndSortWordsUseCase> filterAndSortWordsUseCaseProvider,
      Provider<SpeakTextUseCase> speakTextUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WordAudioManager> wordAudioManagerProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UnitWordListViewModel_Factory(loadCourseAndUnitsUseCaseProvider, loadUnitWordListUseCaseProvider, filterAndSortWordsUseCaseProvider, speakTextUseCaseProvider, authRepositoryProvider, wordAudioManagerProvider, contextProvider, savedStateHandleProvider);
  }

  /**
   * Argument order mirrors the UnitWordListViewModel constructor; adding or reordering a
   * constructor parameter needs matching changes here, in get and in create.
   */
  public static UnitWordListViewModel newInstance(
      LoadCourseAndUnitsUseCase loadCourseAndUnitsUseCase,
      LoadUnitWordListUseCase loadUnitWordListUseCase,
      FilterAndSortWordsUseCase filterAndSortWordsUseCase,
      SpeakTextUseCase speakTextUseCase, AuthRepository authRepository,
      WordAudioManager wordAudioManager, Context context, SavedStateHandle savedStateHandle) {
    return new UnitWordListViewModel(loadCourseAndUnitsUseCase, loadUnitWordListUseCase, filterAndSortWordsUseCase, speakTextUseCase, authRepository, wordAudioManager, context, savedStateHandle);
  }
}
