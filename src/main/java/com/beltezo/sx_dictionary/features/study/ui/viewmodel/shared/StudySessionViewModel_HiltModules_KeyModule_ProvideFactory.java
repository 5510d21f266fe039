/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean so the container can fetch the key flag.
 * One shared instance serves all callers, and each get boxes the true from provide.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared;

import dagger.internal.Factory;

public final class StudySessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudySessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudySessionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final StudySessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudySessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
