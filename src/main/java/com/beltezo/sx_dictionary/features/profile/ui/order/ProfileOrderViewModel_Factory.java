/*
 * Builds ProfileOrderViewModel instances for Dagger from three use-case providers: listing the
 * profile's orders, deleting a pending order, and starting a payment. create or the constructor
 * stores the providers without resolving them. Each get call then resolves them in that order and
 * forwards the three values to newInstance, which calls the view model constructor. The argument
 * order in get, newInstance and the constructor must match.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order;

import com.beltezo.sx_dictionary.features.product.domain.usecase.InitiatePaymentUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.DeleteMyProfilePendingOrderUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyProfileOrdersUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileOrderViewModel_Factory implements Factory<ProfileOrderViewModel> {
  /**
   * Source of the orders-listing use case; it is queried once per get call.
   */
  private final Provider<GetMyProfileOrdersUseCase> getMyProfileOrdersUseCaseProvider;

  /**
   * Source of the pending-order deletion use case, resolved second in get.
   */
  private final Provider<DeleteMyProfilePendingOrderUseCase> deleteMyProfilePendingOrderUseCaseProvider;

  /**
   * Source of the payment-initiation use case, resolved last.
   */
  private final Provider<InitiatePaymentUseCase> initiatePaymentUseCaseProvider;

  public ProfileOrderViewModel_Factory(
      Provider<GetMyProfileOrdersUseCase> getMyProfileOrdersUseCaseProvider,
      Provider<DeleteMyProfilePendingOrderUseCase> deleteMyProfilePendingOrderUseCaseProvider,
      Provider<InitiatePaymentUseCase> initiatePaymentUseCaseProvider) {
    this.getMyProfileOrdersUseCaseProvider = getMyProfileOrdersUseCaseProvider;
    this.deleteMyProfilePendingOrderUseCaseProvider = deleteMyProfilePendingOrderUseCaseProvider;
    this.initiatePaymentUseCaseProvider = initiatePaymentUseCaseProvider;
  }

  @Override
  public ProfileOrderViewModel get() {
    // Produces a new view model per call. If one provider throws, the later providers are not
    // queried and no view model is built.
    return newInstance(getMyProfileOrdersUseCaseProvider.get(), deleteMyProfilePendingOrderUseCaseProvider.get(), initiatePaymentUseCaseProvider.get());
  }

  public static ProfileOrderViewModel_Factory create(
      Provider<GetMyProfileOrdersUseCase> getMyProfileOrdersUseCaseProvider,
      Provider<DeleteMyProfilePendingOrderUseCase> deleteMyProfilePendingOrderUseCaseProvider,
      Provider<InitiatePaymentUseCase> initiatePaymentUseCaseProvider) {
    return new ProfileOrderViewModel_Factory(getMyProfileOrdersUseCaseProvider, deleteMyProfilePendingOrderUseCaseProvider, initiatePaymentUseCaseProvider);
  }

  /**
   * Static, so the view model can be assembled from already resolved use cases without any
   * provider.
   */
  public static ProfileOrderViewModel newInstance(GetMyProfileOrdersUseCase getMyProfileOrdersUseCase,
      DeleteMyProfilePendingOrderUseCase deleteMyProfilePendingOrderUseCase,
      InitiatePaymentUseCase initiatePaymentUseCase) {
    return new ProfileOrderViewModel(getMyProfileOrdersUseCase, deleteMyProfilePendingOrderUseCase, initiatePaymentUseCase);
  }
}
