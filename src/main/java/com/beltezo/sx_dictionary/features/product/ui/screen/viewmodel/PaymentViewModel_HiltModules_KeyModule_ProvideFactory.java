/*
 * Factory for PaymentViewModel's key-map flag: get() boxes the result of provide(), which forwards
 * to KeyModule.provide(), and create() returns one shared instance.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import dagger.internal.Factory;

public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PaymentViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This is a lazy holder: the single instance is built on the first create() call, with thread
   * safety coming from class initialization.
   */
  private static final class InstanceHolder {
    static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
