/*
 * Creates SubmitActivationCodeUseCase from two providers, a user profile repository and an auth
 * repository. The factory holds the providers and resolves them only when get() runs, then passes
 * them to newInstance(), which callers can also use directly with objects they already have.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubmitActivationCodeUseCase_Factory implements Factory<SubmitActivationCodeUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SubmitActivationCodeUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SubmitActivationCodeUseCase get() {
    // Providers are read in the constructor's parameter order, profile repository first; the two
    // types differ, so a swapped order fails to compile instead of passing the wrong object.
    return newInstance(userProfileRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static SubmitActivationCodeUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SubmitActivationCodeUseCase_Factory(userProfileRepositoryProvider, authRepositoryProvider);
  }

  public static SubmitActivationCodeUseCase newInstance(
      UserProfileRepository userProfileRepository, AuthRepository authRepository) {
    return new SubmitActivationCodeUseCase(userProfileRepository, authRepository);
  }
}
