/*
 * Pairs FullStudyViewModel's type with the name string for the lazy key on KeyModule.provide. The
 * string must equal the class's full name.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

public final class FullStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FullStudyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel";
}
