/*
 * Assembles PaymentViewModel for injection from five providers: the saved state handle and four
 * payment-related use cases. get() resolves each provider once, in constructor order, and passes
 * the results to newInstance, which invokes the view model constructor. create and the constructor
 * only capture the providers, so no dependency is resolved until get() runs.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductInfoForPaymentUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.InitiatePaymentUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.PrepareAndInitiatePaymentUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.PrepareAppOrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  /**
   * The SavedStateHandle comes through a provider like the use cases, so each get() receives
   * whatever handle that provider returns at that moment, not one fixed when the factory was
   * created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetProductInfoForPaymentUseCase> getProductInfoForPaymentUseCaseProvider;

  private final Provider<InitiatePaymentUseCase> initiatePaymentUseCaseProvider;

  private final Provider<PrepareAppOrderUseCase> prepareAppOrderUseCaseProvider;

  private final Provider<PrepareAndInitiatePaymentUseCase> prepareAndInitiatePaymentUseCaseProvider;

  /**
   * The providers are kept as they are; none is invoked here, so building the factory has no
   * effect on the dependencies.
   */
  public PaymentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetProductInfoForPaymentUseCase> getProductInfoForPaymentUseCaseProvider,
      Provider<InitiatePaymentUseCase> initiatePaymentUseCaseProvider,
      Provider<PrepareAppOrderUseCase> prepareAppOrderUseCaseProvider,
      Provider<PrepareAndInitiatePaymentUseCase> prepareAndInitiatePaymentUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getProductInfoForPaymentUseCaseProvider = getProductInfoForPaymentUseCaseProvider;
    this.initiatePaymentUseCaseProvider = initiatePaymentUseCaseProvider;
    this.prepareAppOrderUseCaseProvider = prepareAppOrderUseCaseProvider;
    this.prepareAndInitiatePaymentUseCaseProvider = prepareAndInitiatePaymentUseCaseProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Each call builds a fresh view model: it evaluates all five providers left to right, and an
    // exception from any provider stops construction before the constructor runs.
    return newInstance(savedStateHandleProvider.get(), getProductInfoForPaymentUseCaseProvider.get(), initiatePaymentUseCaseProvider.get(), prepareAppOrderUseCaseProvider.get(), prepareAndInitiatePaymentUseCaseProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetProductInfoForPaymentUseCase> getProductInfoForPaymentUseCaseProvider,
      Provider<InitiatePaymentUseCase> initiatePaymentUseCaseProvider,
      Provider<PrepareAppOrderUseCase> prepareAppOrderUseCaseProvider,
      Provider<PrepareAndInitiatePaymentUseCase> prepareAndInitiatePaymentUseCaseProvider) {
    return new PaymentViewModel_Factory(savedStateHandleProvider, getProductInfoForPaymentUseCaseProvider, initiatePaymentUseCaseProvider, prepareAppOrderUseCaseProvider, prepareAndInitiatePaymentUseCaseProvider);
  }

  /**
   * The parameter order mirrors the PaymentViewModel constructor. All five types differ, so a
   * misordered call fails to compile rather than wiring the wrong use case.
   */
  public static PaymentViewModel newInstance(SavedStateHandle savedStateHandle,
      GetProductInfoForPaymentUseCase getProductInfoForPaymentUseCase,
      InitiatePaymentUseCase initiatePaymentUseCase,
      PrepareAppOrderUseCase prepareAppOrderUseCase,
      PrepareAndInitiatePaymentUseCase prepareAndInitiatePaymentUseCase) {
    return new PaymentViewModel(savedStateHandle, getProductInfoForPaymentUseCase, initiatePaymentUseCase, prepareAppOrderUseCase, prepareAndInitiatePaymentUseCase);
  }
}
