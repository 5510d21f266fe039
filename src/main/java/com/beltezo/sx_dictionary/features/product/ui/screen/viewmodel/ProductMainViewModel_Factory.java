/*
 * Builds ProductMainViewModel instances for Dagger. The factory keeps a provider of
 * GetProductTabsUseCase, and on each get() it asks that provider for a use case and passes it to
 * the view model constructor through newInstance.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductTabsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductMainViewModel_Factory implements Factory<ProductMainViewModel> {
  private final Provider<GetProductTabsUseCase> getProductTabsUseCaseProvider;

  public ProductMainViewModel_Factory(Provider<GetProductTabsUseCase> getProductTabsUseCaseProvider) {
    this.getProductTabsUseCaseProvider = getProductTabsUseCaseProvider;
  }

  @Override
  public ProductMainViewModel get() {
    // The provider is queried on every call, so each get() builds a new view model around whatever
    // use case the provider returns at that moment.
    return newInstance(getProductTabsUseCaseProvider.get());
  }

  public static ProductMainViewModel_Factory create(
      Provider<GetProductTabsUseCase> getProductTabsUseCaseProvider) {
    return new ProductMainViewModel_Factory(getProductTabsUseCaseProvider);
  }

  public static ProductMainViewModel newInstance(GetProductTabsUseCase getProductTabsUseCase) {
    return new ProductMainViewModel(getProductTabsUseCase);
  }
}
