/*
 * Declares Dagger modules that put MyCoursesViewModel into two maps keyed by its class.
 * BindsModule binds the injected view model as a ViewModel value. KeyModule binds the same key to
 * the constant true.
 */
package com.beltezo.sx_dictionary.features.profile.ui.myCourse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyCoursesViewModel_HiltModules {
  private MyCoursesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyCoursesViewModel.class)
    public abstract ViewModel binds(MyCoursesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyCoursesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
