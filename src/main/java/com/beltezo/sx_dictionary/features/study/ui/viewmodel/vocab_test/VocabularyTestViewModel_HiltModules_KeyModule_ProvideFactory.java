/*
 * Supplies the boxed true from KeyModule.provide() to Dagger. It does this through one shared
 * factory instance, which the holder class creates on the first create() call; class
 * initialization makes that happen only once.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test;

import dagger.internal.Factory;

public final class VocabularyTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VocabularyTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VocabularyTestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VocabularyTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VocabularyTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
