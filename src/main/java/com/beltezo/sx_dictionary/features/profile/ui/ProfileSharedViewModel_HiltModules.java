/*
 * Registers ProfileSharedViewModel under one lazy class key in two Dagger multibound maps:
 * BindsModule maps the key to the view model instance, and KeyModule maps it to true.
 */
package com.beltezo.sx_dictionary.features.profile.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileSharedViewModel_HiltModules {
  private ProfileSharedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileSharedViewModel.class)
    public abstract ViewModel binds(ProfileSharedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileSharedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
