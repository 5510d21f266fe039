/*
 * Builds GetCombinedLoginStateUseCase for injection from an AuthRepository. It delegates to the
 * ProfileUseCaseModule object and rejects a null result.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCombinedLoginStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideGetCombinedLoginStateUseCaseFactory implements Factory<GetCombinedLoginStateUseCase> {
  /**
   * Kept as a provider, so the repository is requested only when an instance is needed.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileUseCaseModule_ProvideGetCombinedLoginStateUseCaseFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetCombinedLoginStateUseCase get() {
    // Runs the whole chain on each call: repository lookup, then the module method, then the null
    // check.
    return provideGetCombinedLoginStateUseCase(authRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideGetCombinedLoginStateUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideGetCombinedLoginStateUseCaseFactory(authRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can use it without the factory. A null
   * result throws a NullPointerException.
   */
  public static GetCombinedLoginStateUseCase provideGetCombinedLoginStateUseCase(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideGetCombinedLoginStateUseCase(authRepository));
  }
}
