/*
 * Bundles a syllable's letters, phonetic text and score into one immutable value.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

data class DisplayableSyllable(val letters: String, val phonetic: String, val score: Int)
