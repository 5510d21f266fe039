/*
 * Stores the view model's fully qualified class name as the string key for the BindsModule entry.
 */
package com.beltezo.sx_dictionary.features.profile.ui.myCourse;

public final class MyCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel";

  static MyCoursesViewModel keepFieldType;
}
