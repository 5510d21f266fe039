/*
 * Holds PlanStudyViewModel's fully qualified class name as the string form of its lazy map key.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study;

public final class PlanStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlanStudyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel";
}
