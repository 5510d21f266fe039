/*
 * Builds ExecuteWithMembershipCheckUseCase objects for Dagger from two providers, one for the
 * login-status use case and one for the membership-status use case. Each call to get asks both
 * providers for a value and passes the values to newInstance. Whether the two dependencies are
 * shared or fresh depends on the providers given to create or to the constructor.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExecuteWithMembershipCheckUseCase_Factory implements Factory<ExecuteWithMembershipCheckUseCase> {
  private final Provider<GetUserLoginStatusUseCase> getUserLoginStatusUseCaseProvider;

  private final Provider<GetMembershipStatusUseCase> getMembershipStatusUseCaseProvider;

  public ExecuteWithMembershipCheckUseCase_Factory(
      Provider<GetUserLoginStatusUseCase> getUserLoginStatusUseCaseProvider,
      Provider<GetMembershipStatusUseCase> getMembershipStatusUseCaseProvider) {
    this.getUserLoginStatusUseCaseProvider = getUserLoginStatusUseCaseProvider;
    this.getMembershipStatusUseCaseProvider = getMembershipStatusUseCaseProvider;
  }

  @Override
  public ExecuteWithMembershipCheckUseCase get() {
    // The providers are read in constructor-argument order, login status first and membership
    // status second.
    return newInstance(getUserLoginStatusUseCaseProvider.get(), getMembershipStatusUseCaseProvider.get());
  }

  public static ExecuteWithMembershipCheckUseCase_Factory create(
      Provider<GetUserLoginStatusUseCase> getUserLoginStatusUseCaseProvider,
      Provider<GetMembershipStatusUseCase> getMembershipStatusUseCaseProvider) {
    return new ExecuteWithMembershipCheckUseCase_Factory(getUserLoginStatusUseCaseProvider, getMembershipStatusUseCaseProvider);
  }

  public static ExecuteWithMembershipCheckUseCase newInstance(
      GetUserLoginStatusUseCase getUserLoginStatusUseCase,
      GetMembershipStatusUseCase getMembershipStatusUseCase) {
    return new ExecuteWithMembershipCheckUseCase(getUserLoginStatusUseCase, getMembershipStatusUseCase);
  }
}
