/*
 * Holds KeyModule's lazy key string, which must match VocabularyTestViewModel's qualified name;
 * the typed field keeps that class referenced.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test;

public final class VocabularyTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VocabularyTestViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel";
}
