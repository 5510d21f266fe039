/*
 * Provides GetMembershipInfoUseCase to Dagger. It needs an AuthRepository and a
 * MembershipRepository, each reached through its own provider and passed in that order to
 * ProfileUseCaseModule. The result is checked for null before it is returned.
 */
package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMembershipInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideGetMembershipInfoUseCaseFactory implements Factory<GetMembershipInfoUseCase> {
  /**
   * Both fields are providers, so neither repository is requested until get() runs.
   */
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  public ProfileUseCaseModule_ProvideGetMembershipInfoUseCaseFactory(Provider<AuthRepository> authRepositoryProvider, Provider<MembershipRepository> membershipRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
  }

  @Override
  public GetMembershipInfoUseCase get() {
    // The auth repository is fetched before the membership one. Neither the inputs nor the result
    // are kept between calls.
    return provideGetMembershipInfoUseCase(authRepositoryProvider.get(), membershipRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideGetMembershipInfoUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider, Provider<MembershipRepository> membershipRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideGetMembershipInfoUseCaseFactory(authRepositoryProvider, membershipRepositoryProvider);
  }

  public static GetMembershipInfoUseCase provideGetMembershipInfoUseCase(AuthRepository authRepository, MembershipRepository membershipRepository) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideGetMembershipInfoUseCase(authRepository, membershipRepository));
  }
}
