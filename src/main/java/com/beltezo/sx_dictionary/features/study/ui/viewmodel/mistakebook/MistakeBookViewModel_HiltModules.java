/*
 * Registers MistakeBookViewModel with Hilt's view model lookup. BindsModule puts the instance into
 * a ViewModel map under a lazy class key, and KeyModule puts a true flag under that same key.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MistakeBookViewModel_HiltModules {
  /**
   * A private constructor, because the outer class only groups the two modules.
   */
  private MistakeBookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MistakeBookViewModel.class)
    public abstract ViewModel binds(MistakeBookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MistakeBookViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
