/*
 * Builds FullStudyViewModel instances for Dagger. The constructor keeps one Provider per
 * dependency, and each get() call pulls a value from every provider and hands them to newInstance,
 * which calls the FullStudyViewModel constructor. The static create and newInstance methods build
 * the factory or the view model directly. Arguments run saved-state handle, audio use case, word
 * loader, then auth repository. Unlike the drill factory, the audio use case comes before the word
 * loader and there is no stats repository, so the order must follow this class's own constructor.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FullStudyViewModel_Factory implements Factory<FullStudyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider;

  private final Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public FullStudyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.playWordFromListUseCaseProvider = playWordFromListUseCaseProvider;
    this.loadWordsByIdsUseCaseProvider = loadWordsByIdsUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public FullStudyViewModel get() {
    // Arguments are evaluated left to right, and newInstance always calls new, so each get()
    // returns a distinct view model.
    return newInstance(savedStateHandleProvider.get(), playWordFromListUseCaseProvider.get(), loadWordsByIdsUseCaseProvider.get(), authRepositoryProvider.get());
  }

  public static FullStudyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlayWordFromListUseCase> playWordFromListUseCaseProvider,
      Provider<LoadWordsByIdsUseCase> loadWordsByIdsUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new FullStudyViewModel_Factory(savedStateHandleProvider, playWordFromListUseCaseProvider, loadWordsByIdsUseCaseProvider, authRepositoryProvider);
  }

  public static FullStudyViewModel newInstance(SavedStateHandle savedStateHandle,
      PlayWordFromListUseCase playWordFromListUseCase,
      LoadWordsByIdsUseCase loadWordsByIdsUseCase, AuthRepository authRepository) {
    return new FullStudyViewModel(savedStateHandle, playWordFromListUseCase, loadWordsByIdsUseCase, authRepository);
  }
}
