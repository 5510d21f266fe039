/*
 * Supplies KeyModule's constant true flag as a Boolean. create() returns one shared instance held
 * in InstanceHolder, which the JVM initializes once on first use.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook;

import dagger.internal.Factory;

public final class MistakeBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide().
    return provide();
  }

  public static MistakeBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MistakeBookViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MistakeBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MistakeBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
