package com.beltezo.sx_dictionary.features.main.viewmodel;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a typed reference to the view model class that the map key names.
  static MainViewModel keepFieldType;

  /**
   * Must equal "com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel"; moving the class
   * breaks lookup.
   */
  public static String lazyClassKeyName = new StringBuilder("com.beltezo.sx_dictionary.features.").append("main.viewmodel.MainViewModel").toString();
}
