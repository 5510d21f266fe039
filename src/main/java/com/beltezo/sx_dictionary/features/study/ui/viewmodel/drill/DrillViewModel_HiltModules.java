/*
 * Registers DrillViewModel with Hilt through two Dagger modules that share the key
 * DrillViewModel.class. BindsModule puts the view model, typed as ViewModel, into a class-keyed
 * map, and KeyModule puts true under the same key into a map of Boolean values.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrillViewModel_HiltModules {
  private DrillViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DrillViewModel.class)
    public abstract ViewModel binds(DrillViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrillViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
