/*
 * Creates SelectSubAccountUseCase from an AuthRepository provider: create() builds the factory,
 * and get() resolves the repository and then delegates to newInstance().
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectSubAccountUseCase_Factory implements Factory<SelectSubAccountUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public SelectSubAccountUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SelectSubAccountUseCase get() {
    // The repository is fetched on every get(), so each returned use case receives whatever
    // instance the provider hands out at that moment.
    return newInstance(authRepositoryProvider.get());
  }

  public static SelectSubAccountUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new SelectSubAccountUseCase_Factory(authRepositoryProvider);
  }

  public static SelectSubAccountUseCase newInstance(AuthRepository authRepository) {
    return new SelectSubAccountUseCase(authRepository);
  }
}
