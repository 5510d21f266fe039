/*
 * Supplies the Boolean that KeyModule contributes for ProductMainViewModel. get() boxes the result
 * of KeyModule.provide(), which always returns true.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import dagger.internal.Factory;

public final class ProductMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder only once, on first access, so every create() call
    // returns the same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProductMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
