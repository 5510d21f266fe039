/*
 * Carries one word's detailed record as a single value: its spelling, phonetics, meanings, audio,
 * word relations, splits and examples. Every field but wordId, word and sortOrder is nullable, so
 * missing data stays null rather than empty.
 */
package com.beltezo.sx_dictionary.features.study.data.remote.dto

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity

/**
 * Examples use the database entity type directly, so they need no separate mapping. sortOrder is 0
 * when a caller leaves it out.
 */
data class DetailedWordDTO(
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
    val examples: List<VocabularyExampleEntity>?,
    val chineseIndexes: List<Int>?,
    val exampleIndexes: List<Int>?,
    val sortOrder: Int = 0  
)
