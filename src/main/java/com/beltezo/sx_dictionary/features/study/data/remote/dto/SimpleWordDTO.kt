package com.beltezo.sx_dictionary.features.study.data.remote.dto

/**
 * 简单单词 DTO
 */
data class SimpleWordDTO(
    val word: String,
    val englishPhonetic: String?,
    val chineseMeaning: String?,
    val chineseIndexes: List<Int>?
)
