/*
 * Puts EntryViewModel into two maps under a key made from its class name: one entry maps to the
 * instance as a ViewModel, the other to true. Neither the modules nor the holder class can be
 * instantiated.
 */
package com.beltezo.sx_dictionary.features.entry.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EntryViewModel_HiltModules {
  private EntryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EntryViewModel.class)
    public abstract ViewModel binds(EntryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EntryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
