/*
 * Supplies the Boolean entry from KeyModule.provide() as a Dagger factory. create() returns one
 * shared instance held in a nested class, which the JVM initializes only once, on first access.
 */
package com.beltezo.sx_dictionary.features.profile.ui;

import dagger.internal.Factory;

public final class ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to Boolean here.
    return provide();
  }

  public static ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileSharedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
