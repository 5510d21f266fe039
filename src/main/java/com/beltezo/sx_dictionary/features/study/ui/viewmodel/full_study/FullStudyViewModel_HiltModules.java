/*
 * Registers FullStudyViewModel with Hilt through two Dagger modules keyed by
 * FullStudyViewModel.class. BindsModule adds the view model, typed as ViewModel, to a class-keyed
 * map, and KeyModule adds true under the same key to a Boolean map. Private constructors stop
 * either holder from being instantiated.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FullStudyViewModel_HiltModules {
  private FullStudyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FullStudyViewModel.class)
    public abstract ViewModel binds(FullStudyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FullStudyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
