/*
 * Holds SplashViewModel's fully qualified name as a string key; it must match that class's actual
 * name.
 */
package com.beltezo.sx_dictionary.features.database_init.presentation;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel";

  static SplashViewModel keepFieldType;
}
