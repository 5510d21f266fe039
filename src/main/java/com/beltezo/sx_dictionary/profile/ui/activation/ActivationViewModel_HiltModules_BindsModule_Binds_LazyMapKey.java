/*
 * Stores ActivationViewModel's fully qualified name as a string, used as the lazy class key for
 * the binds entry.
 */
package com.beltezo.sx_dictionary.profile.ui.activation;

public final class ActivationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ActivationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel";
}
