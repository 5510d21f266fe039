/*
 * Pairs DrillViewModel's type with its name string for the lazy key on BindsModule.binds. The
 * literal won't follow a rename or a move of the class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill;

public final class DrillViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DrillViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel";
}
