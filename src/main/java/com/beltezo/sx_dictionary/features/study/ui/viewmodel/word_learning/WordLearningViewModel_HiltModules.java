/*
 * Registers WordLearningViewModel with Hilt through two Dagger modules. BindsModule adds the
 * ViewModel to the ViewModel map, and KeyModule puts true under the same lazy class key to mark
 * the class as present.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WordLearningViewModel_HiltModules {
  private WordLearningViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(WordLearningViewModel.class)
    public abstract ViewModel binds(WordLearningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(WordLearningViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
