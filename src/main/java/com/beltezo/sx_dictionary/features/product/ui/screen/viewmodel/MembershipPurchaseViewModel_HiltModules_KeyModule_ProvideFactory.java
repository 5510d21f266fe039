/*
 * Supplies the KeyModule's boolean map value: get() and the static provide() both delegate to
 * KeyModule.provide(), and create() hands out one shared instance.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import dagger.internal.Factory;

public final class MembershipPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MembershipPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return MembershipPurchaseViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MembershipPurchaseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create() first touches it, relying
   * on the JVM's class-initialization guarantees.
   */
  private static final class InstanceHolder {
    static final MembershipPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembershipPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
