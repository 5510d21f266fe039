/*
 * Holds the ViewModel's fully qualified name as KeyModule's map key; it must match the class's
 * real name.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.units;

public final class UnitWordListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel";

  static UnitWordListViewModel keepFieldType;
}
