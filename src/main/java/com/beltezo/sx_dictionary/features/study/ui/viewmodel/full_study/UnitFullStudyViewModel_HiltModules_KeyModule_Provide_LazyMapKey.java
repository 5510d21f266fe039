/*
 * Pairs UnitFullStudyViewModel's type with the name string for the lazy key on KeyModule.provide.
 * The string must equal the class's full name.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

public final class UnitFullStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UnitFullStudyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel";
}
