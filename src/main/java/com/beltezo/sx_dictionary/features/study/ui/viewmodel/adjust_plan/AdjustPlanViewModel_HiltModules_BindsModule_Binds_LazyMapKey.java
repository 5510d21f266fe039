/*
 * Keeps the AdjustPlanViewModel class name as a string, the key the lazy class-keyed map uses.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan;

public final class AdjustPlanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AdjustPlanViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel";
}
