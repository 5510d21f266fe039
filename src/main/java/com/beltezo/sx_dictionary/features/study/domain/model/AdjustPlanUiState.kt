/*
 * Immutable state for adjusting a study plan, so changes need copy. Daily new words default to 10
 * within 1 to 50, and counts and calculated days start at 0.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

data class AdjustPlanUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val vocabularyName: String = "学习计划",
    val description: String = "每日复习",
    val currentDailyNewWords: Int = 10,
    val minDailyNewWords: Int = 1,
    val maxDailyNewWords: Int = 50,
    val calculatedDays: Int = 0,
    val totalWordsInCourse: Int = 0,
    val remainingWordsToLearn: Int = 0,
    val courseId: Int? = null,
    val currentDifficulty: LearningDifficulty = LearningDifficulty.NORMAL,
    val planUuid: String? = null , // 编辑模式下对应的计划 UUID
)
