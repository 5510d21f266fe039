/*
 * Declares two Dagger modules that register UnitWordListViewModel under its class key: KeyModule
 * adds a marker entry, and BindsModule puts the ViewModel, upcast to ViewModel, into a map of
 * ViewModels.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.units;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnitWordListViewModel_HiltModules {
  private UnitWordListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UnitWordListViewModel.class)
    public static boolean provide() {
      // Always true; only the key's presence matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UnitWordListViewModel.class)
    public abstract ViewModel binds(UnitWordListViewModel vm);
  }
}
