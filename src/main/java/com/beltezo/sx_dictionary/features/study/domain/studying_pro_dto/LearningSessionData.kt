package com.beltezo.sx_dictionary.features.study.domain.studying_pro_dto

import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * A data object to hold the loaded session data.
 */
data class LearningSessionData(
    val sourceWordList: List<Word>, // The original, full list
    val navigationList: List<Word>, // The list used for navigation
    val firstWordToLoad: Word?,
    val totalWords: Int
)
