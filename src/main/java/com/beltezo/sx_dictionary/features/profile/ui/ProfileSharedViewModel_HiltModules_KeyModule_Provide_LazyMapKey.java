/*
 * Carries the same key string as the BindsModule entry, so both maps index the view model under
 * one name.
 */
package com.beltezo.sx_dictionary.features.profile.ui;

public final class ProfileSharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel";

  static ProfileSharedViewModel keepFieldType;
}
