/*
 * Holds the lazy class key for the binds entry as the view model's fully qualified name, which
 * must track any rename or move.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats;

public final class DailyRecordsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the declared type matters; nothing here assigns it.
   */
  static DailyRecordsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel";
}
