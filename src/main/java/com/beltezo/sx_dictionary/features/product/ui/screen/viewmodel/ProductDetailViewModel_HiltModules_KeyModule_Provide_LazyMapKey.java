/*
 * Stores ProductDetailViewModel's class name as the string key of its lazy KeyModule map entry.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

public final class ProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel";

  static ProductDetailViewModel keepFieldType;
}
