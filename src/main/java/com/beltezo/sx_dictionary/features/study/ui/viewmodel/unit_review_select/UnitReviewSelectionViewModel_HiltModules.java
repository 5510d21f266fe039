/*
 * Declares two Dagger modules that register UnitReviewSelectionViewModel under its class key:
 * KeyModule adds a marker entry, and BindsModule puts the ViewModel, upcast to ViewModel, into a
 * map of ViewModels.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnitReviewSelectionViewModel_HiltModules {
  private UnitReviewSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UnitReviewSelectionViewModel.class)
    public static boolean provide() {
      // Always true, so only the key's presence carries meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UnitReviewSelectionViewModel.class)
    public abstract ViewModel binds(UnitReviewSelectionViewModel vm);
  }
}
