/*
 * String key naming EntryViewModel; it must equal that class's fully qualified name to resolve.
 */
package com.beltezo.sx_dictionary.features.entry.ui;

public final class EntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel";

  static EntryViewModel keepFieldType;
}
