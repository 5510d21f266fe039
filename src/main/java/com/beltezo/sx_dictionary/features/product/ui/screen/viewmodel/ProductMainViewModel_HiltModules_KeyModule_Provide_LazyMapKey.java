/*
 * Keeps the fully qualified class name that serves as the string key of the KeyModule boolean map
 * entry.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

public final class ProductMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel";

  static ProductMainViewModel keepFieldType;
}
