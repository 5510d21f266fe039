/*
 * Holds LoginViewModel's class name as the lazy key for its ViewModel binding.
 */
package com.beltezo.sx_dictionary.features.auth.ui;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel";

  static LoginViewModel keepFieldType;
}
