/*
 * Assembles MembershipPurchaseViewModel for dependency injection. The factory keeps four
 * providers: the product-listing use case, the login-status use case, the SMS-code use case and
 * the auth repository. get() resolves all four and forwards them to newInstance, which calls the
 * view model constructor in that same argument order. create and the public constructor both just
 * capture the providers, so nothing is resolved until get() runs.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetUserLoginStatusUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetDisplayableMembershipProductsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.RequestSmsCodeForPurchaseUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MembershipPurchaseViewModel_Factory implements Factory<MembershipPurchaseViewModel> {
  /**
   * Providers are stored rather than values, so each dependency is looked up at get() time and not
   * when the factory is built.
   */
  private final Provider<GetDisplayableMembershipProductsUseCase> getDisplayableMembershipProductsUseCaseProvider;

  private final Provider<GetUserLoginStatusUseCase> getUserLoginStatusUseCaseProvider;

  private final Provider<RequestSmsCodeForPurchaseUseCase> requestSmsCodeForPurchaseUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public MembershipPurchaseViewModel_Factory(
      Provider<GetDisplayableMembershipProductsUseCase> getDisplayableMembershipProductsUseCaseProvider,
      Provider<GetUserLoginStatusUseCase> getUserLoginStatusUseCaseProvider,
      Provider<RequestSmsCodeForPurchaseUseCase> requestSmsCodeForPurchaseUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.getDisplayableMembershipProductsUseCaseProvider = getDisplayableMembershipProductsUseCaseProvider;
    this.getUserLoginStatusUseCaseProvider = getUserLoginStatusUseCaseProvider;
    this.requestSmsCodeForPurchaseUseCaseProvider = requestSmsCodeForPurchaseUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MembershipPurchaseViewModel get() {
    // The providers are resolved left to right in constructor order; if one of them throws, no
    // view model is created and the providers after it are not called.
    return newInstance(getDisplayableMembershipProductsUseCaseProvider.get(), getUserLoginStatusUseCaseProvider.get(), requestSmsCodeForPurchaseUseCaseProvider.get(), authRepositoryProvider.get());
  }

  public static MembershipPurchaseViewModel_Factory create(
      Provider<GetDisplayableMembershipProductsUseCase> getDisplayableMembershipProductsUseCaseProvider,
      Provider<GetUserLoginStatusUseCase> getUserLoginStatusUseCaseProvider,
      Provider<RequestSmsCodeForPurchaseUseCase> requestSmsCodeForPurchaseUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MembershipPurchaseViewModel_Factory(getDisplayableMembershipProductsUseCaseProvider, getUserLoginStatusUseCaseProvider, requestSmsCodeForPurchaseUseCaseProvider, authRepositoryProvider);
  }

  /**
   * The argument order must match the MembershipPurchaseViewModel constructor. All four parameter
   * types differ, so swapping two arguments fails to compile instead of wiring the wrong
   * dependency.
   */
  public static MembershipPurchaseViewModel newInstance(
      GetDisplayableMembershipProductsUseCase getDisplayableMembershipProductsUseCase,
      GetUserLoginStatusUseCase getUserLoginStatusUseCase,
      RequestSmsCodeForPurchaseUseCase requestSmsCodeForPurchaseUseCase,
      AuthRepository authRepository) {
    return new MembershipPurchaseViewModel(getDisplayableMembershipProductsUseCase, getUserLoginStatusUseCase, requestSmsCodeForPurchaseUseCase, authRepository);
  }
}
