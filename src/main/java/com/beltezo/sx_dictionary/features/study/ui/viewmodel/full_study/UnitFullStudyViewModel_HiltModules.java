/*
 * Registers UnitFullStudyViewModel with Hilt through two Dagger modules that share the key
 * UnitFullStudyViewModel.class. BindsModule maps that key to the view model typed as ViewModel,
 * and KeyModule maps it to true in a Boolean map. Both holders have private constructors, since
 * their methods are abstract or static.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnitFullStudyViewModel_HiltModules {
  private UnitFullStudyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UnitFullStudyViewModel.class)
    public abstract ViewModel binds(UnitFullStudyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UnitFullStudyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
