/*
 * Keeps the fully qualified class name used as the string key of the KeyModule boolean entry for
 * SubjectCoursesViewModel.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs;

public final class SubjectCoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel";

  static SubjectCoursesViewModel keepFieldType;
}
