/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. get() autoboxes the result, and since
 * KeyModule.provide returns true, every call yields true.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

import dagger.internal.Factory;

public final class UnitFullStudyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnitFullStudyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnitFullStudyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class initializes, and builds INSTANCE, on the first create() call; the JVM
   * guarantees this happens only once.
   */
  private static final class InstanceHolder {
    static final UnitFullStudyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnitFullStudyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
