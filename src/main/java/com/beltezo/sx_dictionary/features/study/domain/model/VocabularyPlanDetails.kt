/*
 * Holds one vocabulary study plan for a sub-user and course, with its word progress counts and
 * today's task totals.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

import java.util.UUID

/**
 * Without an explicit vocabularyPlanUuid, each instance gets a new random UUID, so otherwise equal
 * instances are not equal.
 */
data class VocabularyPlanDetails (
    val vocabularyPlanUuid: String = UUID.randomUUID().toString(),
    val planId: Long,
    val subUserId: Int,
    val courseId: Int,
    val imgUrl: String,
    val vocabularyName: String,
    val description: String = "",
    val isActive: Boolean,
    val createTime: Long,
    val totalWords: Int,
    val completed: Int,
    val inProgress: Int,
    val notStarted: Int,
    val wordsPerDay: Int,
    val dailyTaskTotalCount: Int = 0,
    val newWordsLearnedToday: Int = 0,
    val reviewsCompletedToday: Int = 0

)
