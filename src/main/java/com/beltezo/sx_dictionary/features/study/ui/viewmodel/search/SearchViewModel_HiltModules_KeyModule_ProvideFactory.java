/*
 * Serves the KeyModule entry as a Factory<Boolean>: get() and provide() both forward to
 * KeyModule.provide(), which returns true. The factory has no state, so create() returns one
 * shared instance, built lazily by the holder class on first use.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.search;

import dagger.internal.Factory;

public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
