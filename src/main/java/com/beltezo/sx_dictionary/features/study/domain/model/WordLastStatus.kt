package com.beltezo.sx_dictionary.features.study.domain.model

import java.math.BigDecimal

/**
 * Represents the last study status of a word for a specific user and course.
 */
data class WordLastStatus(
    val wordLastStatusUuid: String,
    val subUserId: Int,
    val courseId: Int,
    val wordId: Int,
    val lastCompletionStatus: BigDecimal,
    val lastActivityTime: Long,
    val isFavorite: Int,
    val reviewCount: Int,
    val nextReviewTime: Long,
    val consecutiveIncorrectCount: Int,
    val isDeleted: Boolean,
    val updatedAt: Long
)
