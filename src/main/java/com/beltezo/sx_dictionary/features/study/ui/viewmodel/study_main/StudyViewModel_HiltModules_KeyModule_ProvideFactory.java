/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean so the container can fetch the key flag.
 * A single shared instance serves all callers, and get boxes the true from provide.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main;

import dagger.internal.Factory;

public final class StudyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization builds INSTANCE once, when create is first called.
   */
  private static final class InstanceHolder {
    static final StudyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
