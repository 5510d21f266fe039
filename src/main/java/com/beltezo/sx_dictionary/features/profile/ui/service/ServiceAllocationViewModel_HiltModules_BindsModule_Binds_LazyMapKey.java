/*
 * Holds, as a string, the class name that BindsModule uses as its lazy map key; the typed field
 * references that class.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service;

public final class ServiceAllocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ServiceAllocationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel";
}
