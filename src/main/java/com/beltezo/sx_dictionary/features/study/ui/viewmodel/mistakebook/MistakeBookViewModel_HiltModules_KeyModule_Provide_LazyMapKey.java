/*
 * Holds the same string key as the Binds counterpart, here tied to the KeyModule flag entry for
 * MistakeBookViewModel.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook;

public final class MistakeBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MistakeBookViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel";
}
