/*
 * Registers UpdateViewModel in two class-keyed maps. BindsModule binds the injected
 * UpdateViewModel into a map of ViewModel values under its class key, and KeyModule puts true
 * under the same key in a map of booleans. Both use lazy class keys, so each key is the class's
 * name string.
 */
package com.beltezo.sx_dictionary.features.sync.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateViewModel_HiltModules {
  private UpdateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateViewModel.class)
    public abstract ViewModel binds(UpdateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
