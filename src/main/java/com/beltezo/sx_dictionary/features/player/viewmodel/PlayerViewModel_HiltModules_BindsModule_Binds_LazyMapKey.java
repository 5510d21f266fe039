package com.beltezo.sx_dictionary.features.player.viewmodel;

public final class PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a typed reference to the view model class that the map key names.
  static PlayerViewModel keepFieldType;

  /**
   * Must equal "com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel"; moving the
   * class breaks lookup.
   */
  public static String lazyClassKeyName = new StringBuilder("com.beltezo.sx_dictionary.features.").append("player.viewmodel.PlayerViewModel").toString();
}
