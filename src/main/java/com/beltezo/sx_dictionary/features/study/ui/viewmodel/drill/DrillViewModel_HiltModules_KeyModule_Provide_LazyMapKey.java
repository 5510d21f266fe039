/*
 * Pairs DrillViewModel's type with its name string for the lazy key on KeyModule.provide. The
 * literal must match that class's full name.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill;

public final class DrillViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrillViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel";
}
