/*
 * Supplies KeyModule's Boolean value as a Dagger Factory. get() boxes the result of provide(),
 * which forwards to DrillViewModel_HiltModules.KeyModule.provide() and so always yields true.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill;

import dagger.internal.Factory;

public final class DrillViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrillViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrillViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when create() first touches this holder class, and JVM class
   * initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    static final DrillViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrillViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
