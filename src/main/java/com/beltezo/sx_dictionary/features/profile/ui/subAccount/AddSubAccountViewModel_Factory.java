/*
 * Builds AddSubAccountViewModel for Dagger from a single provider of AddSubAccountUseCase. Each
 * get() call fetches the use case from that provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

import com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddSubAccountViewModel_Factory implements Factory<AddSubAccountViewModel> {
  private final Provider<AddSubAccountUseCase> addSubAccountUseCaseProvider;

  public AddSubAccountViewModel_Factory(
      Provider<AddSubAccountUseCase> addSubAccountUseCaseProvider) {
    this.addSubAccountUseCaseProvider = addSubAccountUseCaseProvider;
  }

  @Override
  public AddSubAccountViewModel get() {
    return newInstance(addSubAccountUseCaseProvider.get());
  }

  public static AddSubAccountViewModel_Factory create(
      Provider<AddSubAccountUseCase> addSubAccountUseCaseProvider) {
    return new AddSubAccountViewModel_Factory(addSubAccountUseCaseProvider);
  }

  /**
   * This method bypasses the provider, so a caller that already holds a use case can build the
   * view model directly.
   */
  public static AddSubAccountViewModel newInstance(AddSubAccountUseCase addSubAccountUseCase) {
    return new AddSubAccountViewModel(addSubAccountUseCase);
  }
}
