/*
 * Keeps the fully qualified class name used as the string key of the BindsModule map entry for
 * HomeViewModel.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel";

  static HomeViewModel keepFieldType;
}
