/*
 * Places ServiceAllocationViewModel into two Dagger map multibindings, both under a lazy class
 * key. KeyModule's provide method contributes a constant true entry. BindsModule's abstract binds
 * method maps the same key to the view model, typed as ViewModel.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServiceAllocationViewModel_HiltModules {
  private ServiceAllocationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServiceAllocationViewModel.class)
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
    @LazyClassKey(ServiceAllocationViewModel.class)
    public abstract ViewModel binds(ServiceAllocationViewModel vm);
  }
}
