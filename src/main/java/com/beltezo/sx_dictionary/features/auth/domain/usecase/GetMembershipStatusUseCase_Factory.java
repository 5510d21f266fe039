/*
 * Creates GetMembershipStatusUseCase objects for Dagger from an AuthRepository provider and a
 * MembershipRepository provider, the second from the profile feature. The get method reads both
 * providers each time it runs and forwards the values to newInstance. newInstance passes them to
 * the use case constructor in the same order.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetMembershipStatusUseCase_Factory implements Factory<GetMembershipStatusUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  public GetMembershipStatusUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MembershipRepository> membershipRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
  }

  @Override
  public GetMembershipStatusUseCase get() {
    // Each get call asks the providers again, so a scoped provider returns the same repository
    // while an unscoped one may build a new one.
    return newInstance(authRepositoryProvider.get(), membershipRepositoryProvider.get());
  }

  public static GetMembershipStatusUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MembershipRepository> membershipRepositoryProvider) {
    return new GetMembershipStatusUseCase_Factory(authRepositoryProvider, membershipRepositoryProvider);
  }

  public static GetMembershipStatusUseCase newInstance(AuthRepository authRepository,
      MembershipRepository membershipRepository) {
    return new GetMembershipStatusUseCase(authRepository, membershipRepository);
  }
}
