package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.profile.domain.usecase.MaskPhoneNumberUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileUseCaseModule_ProvideMaskPhoneNumberUseCaseFactory implements Factory<MaskPhoneNumberUseCase> {
  private static final class InstanceHolder {
    static final ProfileUseCaseModule_ProvideMaskPhoneNumberUseCaseFactory INSTANCE = new ProfileUseCaseModule_ProvideMaskPhoneNumberUseCaseFactory();
  }

  @Override
  public MaskPhoneNumberUseCase get() {
    return provideMaskPhoneNumberUseCase();
  }

  public static ProfileUseCaseModule_ProvideMaskPhoneNumberUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaskPhoneNumberUseCase provideMaskPhoneNumberUseCase() {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideMaskPhoneNumberUseCase());
  }
}
