/*
 * Creates SubjectCoursesViewModel instances for Dagger. It uses the same use case type as
 * HomeViewModel_Factory, a GetPaginatedProductsUseCase, taken from a provider. get() reads the
 * provider and forwards the use case to newInstance, which calls the constructor. create() only
 * wraps the provider.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs;

import com.beltezo.sx_dictionary.features.product.domain.usecase.GetPaginatedProductsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubjectCoursesViewModel_Factory implements Factory<SubjectCoursesViewModel> {
  private final Provider<GetPaginatedProductsUseCase> getPaginatedProductsUseCaseProvider;

  public SubjectCoursesViewModel_Factory(
      Provider<GetPaginatedProductsUseCase> getPaginatedProductsUseCaseProvider) {
    this.getPaginatedProductsUseCaseProvider = getPaginatedProductsUseCaseProvider;
  }

  @Override
  public SubjectCoursesViewModel get() {
    // Each call produces a distinct view model, and the provider is consulted anew each time, so
    // what gets shared depends on how the provider's binding is scoped.
    return newInstance(getPaginatedProductsUseCaseProvider.get());
  }

  public static SubjectCoursesViewModel_Factory create(
      Provider<GetPaginatedProductsUseCase> getPaginatedProductsUseCaseProvider) {
    return new SubjectCoursesViewModel_Factory(getPaginatedProductsUseCaseProvider);
  }

  public static SubjectCoursesViewModel newInstance(
      GetPaginatedProductsUseCase getPaginatedProductsUseCase) {
    // Static and stateless, so it can build a view model from any use case without a factory.
    return new SubjectCoursesViewModel(getPaginatedProductsUseCase);
  }
}
