/*
 * Carries the same SplashViewModel name as the binds key, so both map entries share one key.
 */
package com.beltezo.sx_dictionary.features.database_init.presentation;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel";

  static SplashViewModel keepFieldType;
}
