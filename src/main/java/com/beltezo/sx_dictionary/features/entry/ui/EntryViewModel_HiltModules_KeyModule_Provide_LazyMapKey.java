/*
 * Same EntryViewModel name as the binds key, so both map entries use one key.
 */
package com.beltezo.sx_dictionary.features.entry.ui;

public final class EntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel";

  static EntryViewModel keepFieldType;
}
