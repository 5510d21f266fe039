/*
 * Registers MembershipPurchaseViewModel in two class-keyed multibinding maps: BindsModule puts the
 * view model itself into a map of ViewModel, and KeyModule puts a true flag under the same key.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MembershipPurchaseViewModel_HiltModules {
  private MembershipPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MembershipPurchaseViewModel.class)
    public abstract ViewModel binds(MembershipPurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MembershipPurchaseViewModel.class)
    public static boolean provide() {
      // The value is always true, so the map entry carries nothing beyond its key.
      return true;
    }
  }
}
