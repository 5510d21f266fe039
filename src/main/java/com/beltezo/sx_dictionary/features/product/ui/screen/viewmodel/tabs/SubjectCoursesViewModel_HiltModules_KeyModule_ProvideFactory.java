/*
 * Supplies the Boolean that KeyModule contributes for SubjectCoursesViewModel. get() boxes the
 * value returned by KeyModule.provide(), which is always true.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs;

import dagger.internal.Factory;

public final class SubjectCoursesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubjectCoursesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized once by the JVM on first access, so every create() returns the
    // same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubjectCoursesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SubjectCoursesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubjectCoursesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
