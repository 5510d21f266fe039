/*
 * Same kind of key holder as the BindsModule one: the full SearchViewModel class name as a string,
 * and a field keeping the type referenced.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel";
}
