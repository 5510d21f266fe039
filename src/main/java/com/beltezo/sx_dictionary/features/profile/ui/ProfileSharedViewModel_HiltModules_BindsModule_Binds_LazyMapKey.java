/*
 * Holds the string form of the lazy class key used by BindsModule, plus a static field typed to
 * the view model.
 */
package com.beltezo.sx_dictionary.features.profile.ui;

public final class ProfileSharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel";

  static ProfileSharedViewModel keepFieldType;
}
