/*
 * Supplies KeyModule's constant true flag as a Boolean. create() returns one shared instance from
 * InstanceHolder, which the JVM initializes once on first access.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study;

import dagger.internal.Factory;

public final class PlanStudyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true that provide() returns.
    return provide();
  }

  public static PlanStudyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanStudyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlanStudyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanStudyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
