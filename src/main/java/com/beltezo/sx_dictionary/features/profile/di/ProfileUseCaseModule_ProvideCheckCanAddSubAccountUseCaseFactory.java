/*
 * Provides CheckCanAddSubAccountUseCase to Dagger. On each get() it passes the AuthRepository from
 * its provider to ProfileUseCaseModule.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.CheckCanAddSubAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideCheckCanAddSubAccountUseCaseFactory implements Factory<CheckCanAddSubAccountUseCase> {
  /**
   * The repository is resolved when get() runs, so building the factory does not request a
   * repository.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileUseCaseModule_ProvideCheckCanAddSubAccountUseCaseFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CheckCanAddSubAccountUseCase get() {
    // No result is kept, so every call builds a new one through the module.
    return provideCheckCanAddSubAccountUseCase(authRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideCheckCanAddSubAccountUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideCheckCanAddSubAccountUseCaseFactory(authRepositoryProvider);
  }

  public static CheckCanAddSubAccountUseCase provideCheckCanAddSubAccountUseCase(AuthRepository authRepository) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideCheckCanAddSubAccountUseCase(authRepository));
  }
}
