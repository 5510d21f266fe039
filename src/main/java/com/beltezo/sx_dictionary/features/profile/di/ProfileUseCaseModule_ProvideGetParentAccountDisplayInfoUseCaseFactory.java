/*
 * Supplies GetParentAccountDisplayInfoUseCase for injection, combining an AuthRepository with a
 * MaskPhoneNumberUseCase. The mask use case is an injected dependency with its own provider,
 * resolved when get() runs rather than created here. Both are passed to ProfileUseCaseModule, and
 * a null result is rejected.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetParentAccountDisplayInfoUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.MaskPhoneNumberUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideGetParentAccountDisplayInfoUseCaseFactory implements Factory<GetParentAccountDisplayInfoUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;
  /**
   * Requested after the repository on each get().
   */
  private final Provider<MaskPhoneNumberUseCase> maskPhoneNumberUseCaseProvider;

  public ProfileUseCaseModule_ProvideGetParentAccountDisplayInfoUseCaseFactory(Provider<AuthRepository> authRepositoryProvider, Provider<MaskPhoneNumberUseCase> maskPhoneNumberUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.maskPhoneNumberUseCaseProvider = maskPhoneNumberUseCaseProvider;
  }

  @Override
  public GetParentAccountDisplayInfoUseCase get() {
    // Nothing is cached; every call repeats both lookups and the module call.
    return provideGetParentAccountDisplayInfoUseCase(authRepositoryProvider.get(), maskPhoneNumberUseCaseProvider.get());
  }

  public static ProfileUseCaseModule_ProvideGetParentAccountDisplayInfoUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider, Provider<MaskPhoneNumberUseCase> maskPhoneNumberUseCaseProvider) {
    return new ProfileUseCaseModule_ProvideGetParentAccountDisplayInfoUseCaseFactory(authRepositoryProvider, maskPhoneNumberUseCaseProvider);
  }

  public static GetParentAccountDisplayInfoUseCase provideGetParentAccountDisplayInfoUseCase(AuthRepository authRepository, MaskPhoneNumberUseCase maskPhoneNumberUseCase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so
    // injection never receives null.
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideGetParentAccountDisplayInfoUseCase(authRepository, maskPhoneNumberUseCase));
  }
}
