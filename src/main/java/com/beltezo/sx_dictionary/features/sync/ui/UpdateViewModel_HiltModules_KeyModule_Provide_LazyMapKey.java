/*
 * Holds the class-name string used as the lazy map key for the KeyModule binding, and a field
 * typed as UpdateViewModel.
 */
package com.beltezo.sx_dictionary.features.sync.ui;

public final class UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel";

  static UpdateViewModel keepFieldType;
}
