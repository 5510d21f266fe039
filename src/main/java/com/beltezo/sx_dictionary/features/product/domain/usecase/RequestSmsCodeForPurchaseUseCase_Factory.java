/*
 * Builds RequestSmsCodeForPurchaseUseCase instances for Dagger: the factory holds a provider of
 * the product repository, and each get() call asks that provider for a repository and passes it to
 * newInstance, which runs the use case constructor.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase;

import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestSmsCodeForPurchaseUseCase_Factory implements Factory<RequestSmsCodeForPurchaseUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public RequestSmsCodeForPurchaseUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public RequestSmsCodeForPurchaseUseCase get() {
    // The repository is resolved on every call, so each get() returns a new use case; any sharing
    // of the repository depends on the provider passed in.
    return newInstance(productRepositoryProvider.get());
  }

  public static RequestSmsCodeForPurchaseUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new RequestSmsCodeForPurchaseUseCase_Factory(productRepositoryProvider);
  }

  public static RequestSmsCodeForPurchaseUseCase newInstance(ProductRepository productRepository) {
    return new RequestSmsCodeForPurchaseUseCase(productRepository);
  }
}
