package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SelectSubAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideSelectSubAccountUseCaseFactory implements Factory<SelectSubAccountUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileUseCaseModule_ProvideSelectSubAccountUseCaseFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SelectSubAccountUseCase get() {
    return provideSelectSubAccountUseCase(authRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideSelectSubAccountUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideSelectSubAccountUseCaseFactory(authRepositoryProvider);
  }

  public static SelectSubAccountUseCase provideSelectSubAccountUseCase(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideSelectSubAccountUseCase(authRepository));
  }
}
