/*
 * Registers ProductMainViewModel in two Dagger map multibindings that share one lazy class key.
 * BindsModule puts the view model itself into a map of ViewModel values, and KeyModule puts a true
 * flag into a map of Boolean values under the same key.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductMainViewModel_HiltModules {
  private ProductMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductMainViewModel.class)
    public abstract ViewModel binds(ProductMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
