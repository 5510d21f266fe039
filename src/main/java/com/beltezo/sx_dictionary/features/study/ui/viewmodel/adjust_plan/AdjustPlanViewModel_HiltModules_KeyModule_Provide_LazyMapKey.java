/*
 * Stores the AdjustPlanViewModel class name string used as the lazy map key for KeyModule's true
 * entry.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan;

public final class AdjustPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AdjustPlanViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel";
}
