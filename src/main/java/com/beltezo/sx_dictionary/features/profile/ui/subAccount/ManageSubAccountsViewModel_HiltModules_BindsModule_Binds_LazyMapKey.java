/*
 * Holds, as a string, the class name used for BindsModule's lazy map key; the typed field
 * references that class.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

public final class ManageSubAccountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ManageSubAccountsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel";
}
