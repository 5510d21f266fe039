/*
 * Builds a MistakeBookViewModel for Dagger. The single GetMistakeWordsUseCase provider, held from
 * construction, is queried on each get() and its result passed to newInstance, which calls the
 * view model constructor directly.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook;

import com.beltezo.sx_dictionary.features.study.domain.usecase.mistake.GetMistakeWordsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MistakeBookViewModel_Factory implements Factory<MistakeBookViewModel> {
  private final Provider<GetMistakeWordsUseCase> getMistakeWordsUseCaseProvider;

  public MistakeBookViewModel_Factory(
      Provider<GetMistakeWordsUseCase> getMistakeWordsUseCaseProvider) {
    this.getMistakeWordsUseCaseProvider = getMistakeWordsUseCaseProvider;
  }

  @Override
  public MistakeBookViewModel get() {
    // Each call asks the provider again and returns a new view model, and nothing is cached here.
    return newInstance(getMistakeWordsUseCaseProvider.get());
  }

  public static MistakeBookViewModel_Factory create(
      Provider<GetMistakeWordsUseCase> getMistakeWordsUseCaseProvider) {
    return new MistakeBookViewModel_Factory(getMistakeWordsUseCaseProvider);
  }

  public static MistakeBookViewModel newInstance(
      GetMistakeWordsUseCase getMistakeWordsUseCase) {
    return new MistakeBookViewModel(getMistakeWordsUseCase);
  }
}
