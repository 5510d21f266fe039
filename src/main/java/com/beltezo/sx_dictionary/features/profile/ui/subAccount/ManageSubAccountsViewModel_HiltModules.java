/*
 * Adds ManageSubAccountsViewModel to two Dagger map multibindings, both keyed lazily by its class.
 * KeyModule provides a constant true under that key. BindsModule binds the same key to the view
 * model itself, typed as ViewModel.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageSubAccountsViewModel_HiltModules {
  private ManageSubAccountsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManageSubAccountsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManageSubAccountsViewModel.class)
    public abstract ViewModel binds(ManageSubAccountsViewModel vm);
  }
}
