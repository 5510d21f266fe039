/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean; the single stateless factory comes
 * from InstanceHolder, and get() autoboxes the primitive true returned through provide().
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan;

import dagger.internal.Factory;

public final class AdjustPlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdjustPlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdjustPlanViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AdjustPlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdjustPlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
