/*
 * Holds the ViewModel's fully qualified name as BindsModule's map key; moving or renaming the
 * class must change this string.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select;

public final class UnitReviewSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel";

  static UnitReviewSelectionViewModel keepFieldType;
}
