/*
 * Holds RegisterViewModel's class name as the lazy key for its true-valued map entry.
 */
package com.beltezo.sx_dictionary.features.auth.ui;

public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel";

  static RegisterViewModel keepFieldType;
}
