package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.domain.repository.UserStatsRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetUserStatsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideGetUserStatsUseCaseFactory implements Factory<GetUserStatsUseCase> {
  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  public ProfileUseCaseModule_ProvideGetUserStatsUseCaseFactory(Provider<UserStatsRepository> userStatsRepositoryProvider) {
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
  }

  @Override
  public GetUserStatsUseCase get() {
    return provideGetUserStatsUseCase(userStatsRepositoryProvider.get());
  }

  public static ProfileUseCaseModule_ProvideGetUserStatsUseCaseFactory create(Provider<UserStatsRepository> userStatsRepositoryProvider) {
    return new ProfileUseCaseModule_ProvideGetUserStatsUseCaseFactory(userStatsRepositoryProvider);
  }

  public static GetUserStatsUseCase provideGetUserStatsUseCase(UserStatsRepository userStatsRepository) {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideGetUserStatsUseCase(userStatsRepository));
  }
}
