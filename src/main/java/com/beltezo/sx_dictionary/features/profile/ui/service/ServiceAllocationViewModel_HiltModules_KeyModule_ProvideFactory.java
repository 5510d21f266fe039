/*
 * Exposes KeyModule's constant true flag as a Dagger Factory<Boolean>. create always returns one
 * shared instance, kept in a nested holder class that the JVM initializes on first access. get
 * boxes the value that provide returns.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service;

import dagger.internal.Factory;

public final class ServiceAllocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceAllocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceAllocationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ServiceAllocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceAllocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
