/*
 * Creates HomeViewModel instances for Dagger from a provider of GetPaginatedProductsUseCase. get()
 * takes a use case from the provider and hands it to newInstance, which calls the constructor.
 * create() wraps a provider in a new factory.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs;

import com.beltezo.sx_dictionary.features.product.domain.usecase.GetPaginatedProductsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetPaginatedProductsUseCase> getPaginatedProductsUseCaseProvider;

  public HomeViewModel_Factory(
      Provider<GetPaginatedProductsUseCase> getPaginatedProductsUseCaseProvider) {
    this.getPaginatedProductsUseCaseProvider = getPaginatedProductsUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // A new HomeViewModel is built on every call, and the provider is asked again each time rather
    // than its result being cached here.
    return newInstance(getPaginatedProductsUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<GetPaginatedProductsUseCase> getPaginatedProductsUseCaseProvider) {
    return new HomeViewModel_Factory(getPaginatedProductsUseCaseProvider);
  }

  /**
   * Because it is static, this builds a view model from a use case already in hand, with no
   * factory or provider.
   */
  public static HomeViewModel newInstance(GetPaginatedProductsUseCase getPaginatedProductsUseCase) {
    return new HomeViewModel(getPaginatedProductsUseCase);
  }
}
