/*
 * Holds the lazy class key for the key-module entry as StudySessionViewModel's fully qualified
 * name, kept in step with the class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared;

public final class StudySessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StudySessionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel";
}
