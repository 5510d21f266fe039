/*
 * Declares Dagger modules registering ProfileOrderViewModel under one lazy class key in two maps.
 * BindsModule maps the key to the injected view model as a ViewModel. KeyModule maps the same key
 * to the constant true.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileOrderViewModel_HiltModules {
  private ProfileOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileOrderViewModel.class)
    public abstract ViewModel binds(ProfileOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileOrderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
