/*
 * Registers StudyViewModel with Dagger map multibindings keyed by its class: BindsModule adds the
 * view model to a map of ViewModel, and KeyModule adds a true flag under the same key to a map of
 * booleans.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StudyViewModel_HiltModules {
  private StudyViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(StudyViewModel.class)
    public abstract ViewModel binds(StudyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The value is fixed; the entry's presence for this class is what matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StudyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
