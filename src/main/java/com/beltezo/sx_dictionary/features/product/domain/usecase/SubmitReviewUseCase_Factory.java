/*
 * Creates SubmitReviewUseCase objects on demand: get() pulls a ProductRepository from the stored
 * provider and hands it to newInstance, which calls the constructor directly.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase;

import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubmitReviewUseCase_Factory implements Factory<SubmitReviewUseCase> {
  private final Provider<ProductRepository> repositoryProvider;

  public SubmitReviewUseCase_Factory(Provider<ProductRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubmitReviewUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SubmitReviewUseCase_Factory create(
      Provider<ProductRepository> repositoryProvider) {
    return new SubmitReviewUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path that skips providers, so a caller that already holds a repository can build the
   * use case without a factory.
   */
  public static SubmitReviewUseCase newInstance(ProductRepository repository) {
    return new SubmitReviewUseCase(repository);
  }
}
