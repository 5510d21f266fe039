/*
 * Dagger factory for the KeyModule map entry. get boxes provide, which delegates to
 * KeyModule.provide and therefore yields true.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order;

import dagger.internal.Factory;

public final class ProfileOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization creates the instance the first time create reads this holder.
   */
  private static final class InstanceHolder {
    static final ProfileOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
