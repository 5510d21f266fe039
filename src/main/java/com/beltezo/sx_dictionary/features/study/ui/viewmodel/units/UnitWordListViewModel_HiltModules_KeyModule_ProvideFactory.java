/*
 * Supplies the KeyModule marker: get boxes the true from KeyModule.provide, and create returns one
 * shared instance built lazily by InstanceHolder.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.units;

import dagger.internal.Factory;

public final class UnitWordListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnitWordListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnitWordListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create call, with no explicit locking
   * here.
   */
  private static final class InstanceHolder {
    static final UnitWordListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnitWordListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
