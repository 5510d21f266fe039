/*
 * Registers VocabularyTestViewModel with Hilt through two Dagger modules. BindsModule puts the
 * ViewModel into the ViewModel map, and KeyModule puts true into a second map under the same lazy
 * class key, marking the class as present.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VocabularyTestViewModel_HiltModules {
  private VocabularyTestViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(VocabularyTestViewModel.class)
    public abstract ViewModel binds(VocabularyTestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(VocabularyTestViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
