package com.beltezo.sx_dictionary.profile.ui.activation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivationViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the key and binding modules.
   */
  private ActivationViewModel_HiltModules() {
  }

  /**
   * Marks the ViewModel class as a key in the map of available ViewModels.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivationViewModel.class)
    public static boolean provide() {
      // The boolean is never read; only the presence of this class key in the map matters.
      return true;
    }
  }

  /**
   * This module binds the implementation of the ViewModel to the mapped ViewModel key.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivationViewModel.class)
    public abstract ViewModel binds(ActivationViewModel viewModel);
  }
}
