/*
 * Creates GetUserLoginStatusUseCase objects for Dagger by asking the stored AuthRepository
 * provider for a repository on each get call and passing it to newInstance. The create method and
 * the constructor are two equivalent ways to build the factory itself.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserLoginStatusUseCase_Factory implements Factory<GetUserLoginStatusUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetUserLoginStatusUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetUserLoginStatusUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static GetUserLoginStatusUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetUserLoginStatusUseCase_Factory(authRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static GetUserLoginStatusUseCase newInstance(AuthRepository authRepository) {
    return new GetUserLoginStatusUseCase(authRepository);
  }
}
