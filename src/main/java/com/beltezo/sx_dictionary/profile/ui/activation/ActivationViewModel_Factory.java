/*
 * Supplies ActivationViewModel to Dagger together with its SubmitActivationCodeUseCase, which is
 * resolved from a provider each time get() runs. The HiltModules binding enters
 * ActivationViewModel into the ViewModel map keyed by its class.
 */
package com.beltezo.sx_dictionary.profile.ui.activation;

import com.beltezo.sx_dictionary.features.profile.domain.usecase.SubmitActivationCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivationViewModel_Factory implements Factory<ActivationViewModel> {
  private final Provider<SubmitActivationCodeUseCase> submitActivationCodeUseCaseProvider;

  public ActivationViewModel_Factory(
      Provider<SubmitActivationCodeUseCase> submitActivationCodeUseCaseProvider) {
    this.submitActivationCodeUseCaseProvider = submitActivationCodeUseCaseProvider;
  }

  @Override
  public ActivationViewModel get() {
    // Every call produces a new ViewModel object; this factory keeps no cache.
    return newInstance(submitActivationCodeUseCaseProvider.get());
  }

  public static ActivationViewModel_Factory create(
      Provider<SubmitActivationCodeUseCase> submitActivationCodeUseCaseProvider) {
    return new ActivationViewModel_Factory(submitActivationCodeUseCaseProvider);
  }

  public static ActivationViewModel newInstance(
      SubmitActivationCodeUseCase submitActivationCodeUseCase) {
    return new ActivationViewModel(submitActivationCodeUseCase);
  }
}
