/*
 * Supplies AddSubAccountUseCase for injection, built by ProfileUseCaseModule from an
 * AuthRepository and an AuthApiService. get() resolves both providers on every call and passes
 * them to the static provide method, which rejects a null result.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideAddSubAccountUseCaseFactory implements Factory<AddSubAccountUseCase> {
  /**
   * Both dependencies are kept as providers and resolved in declaration order on every get(), the
   * repository first.
   */
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<AuthApiService> authApiServiceProvider;

  public ProfileUseCaseModule_ProvideAddSubAccountUseCaseFactory(Provider<AuthRepository> authRepositoryProvider, Provider<AuthApiService> authApiServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authApiServiceProvider = authApiServiceProvider;
  }

  @Override
  public AddSubAccountUseCase get() {
    return provideAddSubAccountUseCase(authRepositoryProvider.get(), authApiServiceProvider.get());
  }

  /**
   * Only stores the providers; no dependency is created until get() is called.
   */
  public static ProfileUseCaseModule_ProvideAddSubAccountUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider, Provider<AuthApiService> authApiServiceProvider) {
    return new ProfileUseCaseModule_ProvideAddSubAccountUseCaseFactory(authRepositoryProvider, authApiServiceProvider);
  }

  public static AddSubAccountUseCase provideAddSubAccountUseCase(AuthRepository authRepository, AuthApiService authApiService) {
    // A null from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideAddSubAccountUseCase(authRepository, authApiService));
  }
}
