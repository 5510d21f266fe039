/*
 * Pairs one meaning with a part of speech that may be null.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

data class WordDefinition(
    val partOfSpeech: String?,
    val meaning: String
)
