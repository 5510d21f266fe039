/*
 * Registers AdjustPlanViewModel with Hilt's ViewModel maps: BindsModule maps the class key to the
 * ViewModel itself under the ViewModel type, and KeyModule maps the same key to true, marking the
 * class as present in the key set.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdjustPlanViewModel_HiltModules {
  private AdjustPlanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdjustPlanViewModel.class)
    public abstract ViewModel binds(AdjustPlanViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdjustPlanViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
