/*
 * Provides GetCurrentSubUserProfileUseCase to Dagger. It takes an AuthRepository from its provider
 * and passes it to ProfileUseCaseModule, and a null result is not allowed through.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCurrentSubUserProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideGetCurrentSubUserProfileUseCaseFactory implements Factory<GetCurrentSubUserProfileUseCase> {
  /**
   * The repository is resolved only when get() runs, not when the factory is constructed.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileUseCaseModule_ProvideGetCurrentSubUserProfileUseCaseFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetCurrentSubUserProfileUseCase get() {
    // Holds no cached instance, so each call repeats the lookup and the module call.
    return provideGetCurrentSubUserProfileUseCase(authRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideGetCurrentSubUserProfileUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideGetCurrentSubUserProfileUseCaseFactory(authRepositoryProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException here.
   */
  public static GetCurrentSubUserProfileUseCase provideGetCurrentSubUserProfileUseCase(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideGetCurrentSubUserProfileUseCase(authRepository));
  }
}
