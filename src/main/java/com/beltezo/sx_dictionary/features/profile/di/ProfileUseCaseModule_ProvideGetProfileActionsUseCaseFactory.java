package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetProfileActionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileUseCaseModule_ProvideGetProfileActionsUseCaseFactory implements Factory<GetProfileActionsUseCase> {
  private static final class InstanceHolder {
    static final ProfileUseCaseModule_ProvideGetProfileActionsUseCaseFactory INSTANCE = new ProfileUseCaseModule_ProvideGetProfileActionsUseCaseFactory();
  }

  @Override
  public GetProfileActionsUseCase get() {
    return provideGetProfileActionsUseCase();
  }

  public static ProfileUseCaseModule_ProvideGetProfileActionsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetProfileActionsUseCase provideGetProfileActionsUseCase() {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideGetProfileActionsUseCase());
  }
}
