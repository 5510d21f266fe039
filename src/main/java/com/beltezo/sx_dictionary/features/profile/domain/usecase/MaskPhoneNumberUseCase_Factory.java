/*
 * Supplies MaskPhoneNumberUseCase, which takes no dependencies, through one shared factory object
 * kept in a nested holder class.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase;

import dagger.internal.Factory;

public final class MaskPhoneNumberUseCase_Factory implements Factory<MaskPhoneNumberUseCase> {
  @Override
  public MaskPhoneNumberUseCase get() {
    // Returns a new use case on every call; only the factory itself is shared.
    return newInstance();
  }

  public static MaskPhoneNumberUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaskPhoneNumberUseCase newInstance() {
    return new MaskPhoneNumberUseCase();
  }

  private static final class InstanceHolder {
    static final MaskPhoneNumberUseCase_Factory INSTANCE = new MaskPhoneNumberUseCase_Factory();
  }
}
