/*
 * Wraps KeyModule's constant true flag in a Dagger Factory<Boolean>. create returns one shared
 * instance, built lazily in a nested holder class. get boxes the value that provide returns.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

import dagger.internal.Factory;

public final class AddSubAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddSubAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddSubAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddSubAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSubAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
