/*
 * Pairs UnitFullStudyViewModel's type with the name string for the lazy key on BindsModule.binds.
 * The literal won't change if the class is renamed.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

public final class UnitFullStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UnitFullStudyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel";
}
