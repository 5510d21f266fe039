/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() autoboxes its result, which is
 * always true because KeyModule.provide returns a constant.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

import dagger.internal.Factory;

public final class FullStudyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullStudyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullStudyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the first create() call, when this holder class initializes, and the JVM
   * runs that initialization only once.
   */
  private static final class InstanceHolder {
    static final FullStudyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullStudyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
