/*
 * Holds KeyModule's lazy key string, which must match WordLearningViewModel's qualified name; the
 * typed field keeps that class referenced.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning;

public final class WordLearningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WordLearningViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel";
}
