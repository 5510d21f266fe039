/*
 * Pairs FullStudyViewModel's type with the name string used by the lazy key on BindsModule.binds.
 * The literal won't follow a rename of the class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

public final class FullStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FullStudyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel";
}
