/*
 * Carries one word's detailed entry as a Kotlin data class, so instances compare by value and can
 * be copied with changed fields.
 */
package com.beltezo.sx_dictionary.features.study.data.remote.dto

/**
 * Only wordId and word are non-null; every other field may be null, and sortOrder falls back to 0
 * when a constructor call omits it.
 */
data class DetailedWordDTOWithIndexes(
    val wordId: Int,
    val word: String,
    val englishPhonetic: String?,
    val chineseMeaning: String?,
    val usAudio: String?,
    val ukAudio: String?,
    val morphology: String?,
    val phrases: String?,
    val synonyms: String?,
    val relatedWords: String?,
    val discrimination: String?,
    val classId: Int?,
    val illustration: String?,
    val className: String?,
    val splitWord: String?,
    val imageUrl: String?,
    val ukPhoneticSplit: String?,
    val usPhoneticSplit: String?,
    val phonemicSplit: String?,
    val ukPhonemicSplit: String?,
    val usPhonemicSplit: String?,
    val exampleIndexes: String?,
    val chineseIndexes: String?,
    val sortOrder: Int = 0 // Default to 0 if not provided
)
