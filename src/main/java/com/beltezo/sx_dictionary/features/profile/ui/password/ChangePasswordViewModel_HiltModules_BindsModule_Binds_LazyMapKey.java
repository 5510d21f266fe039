/*
 * Holds, as a string, the class name behind BindsModule's lazy map key; the typed field references
 * that class.
 */
package com.beltezo.sx_dictionary.features.profile.ui.password;

public final class ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChangePasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel";
}
