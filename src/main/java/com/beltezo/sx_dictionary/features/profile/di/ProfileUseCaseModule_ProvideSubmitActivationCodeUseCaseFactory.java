package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserProfileRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SubmitActivationCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideSubmitActivationCodeUseCaseFactory implements Factory<SubmitActivationCodeUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;
  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileUseCaseModule_ProvideSubmitActivationCodeUseCaseFactory(Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SubmitActivationCodeUseCase get() {
    return provideSubmitActivationCodeUseCase(userProfileRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideSubmitActivationCodeUseCaseFactory create(Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideSubmitActivationCodeUseCaseFactory(userProfileRepositoryProvider, authRepositoryProvider);
  }

  public static SubmitActivationCodeUseCase provideSubmitActivationCodeUseCase(UserProfileRepository userProfileRepository, AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideSubmitActivationCodeUseCase(userProfileRepository, authRepository));
  }
}
