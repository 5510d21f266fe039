/*
 * Creates GetLocalSubUsersUseCase objects for Dagger by taking an AuthRepository from the stored
 * provider on each get call and handing it to newInstance. The static newInstance also lets
 * callers build the use case directly from a repository they already hold.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetLocalSubUsersUseCase_Factory implements Factory<GetLocalSubUsersUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetLocalSubUsersUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetLocalSubUsersUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static GetLocalSubUsersUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetLocalSubUsersUseCase_Factory(authRepositoryProvider);
  }

  public static GetLocalSubUsersUseCase newInstance(AuthRepository authRepository) {
    return new GetLocalSubUsersUseCase(authRepository);
  }
}
