/*
 * Registers PlanStudyViewModel with Hilt's view model lookup. BindsModule maps the instance into
 * the ViewModel map under a lazy class key, and KeyModule adds a true flag under that same key.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlanStudyViewModel_HiltModules {
  private PlanStudyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlanStudyViewModel.class)
    public abstract ViewModel binds(PlanStudyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlanStudyViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry's key carries the registration.
      return true;
    }
  }
}
