/*
 * Presents KeyModule's constant true flag as a Dagger Factory<Boolean>. create hands out one
 * shared instance, held in a nested class that the JVM initializes on first use. get boxes the
 * value from provide.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

import dagger.internal.Factory;

public final class ManageSubAccountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageSubAccountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageSubAccountsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ManageSubAccountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageSubAccountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
