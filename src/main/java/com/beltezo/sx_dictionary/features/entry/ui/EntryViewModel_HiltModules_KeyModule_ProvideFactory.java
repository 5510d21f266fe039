/*
 * Supplies the constant true from KeyModule.provide, boxing it in get(); create returns one shared
 * instance.
 */
package com.beltezo.sx_dictionary.features.entry.ui;

import dagger.internal.Factory;

public final class EntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EntryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single factory until create first runs, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final EntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
