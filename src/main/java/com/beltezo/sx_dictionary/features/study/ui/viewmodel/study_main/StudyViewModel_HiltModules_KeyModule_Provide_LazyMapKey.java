/*
 * Holds the lazy class key for the key-module entry as StudyViewModel's fully qualified name, kept
 * in step with the class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main;

public final class StudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StudyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel";
}
