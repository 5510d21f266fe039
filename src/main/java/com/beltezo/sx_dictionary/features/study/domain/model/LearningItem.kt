package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * Represents a learning unit that combines a word with all necessary contextual information.
 * 代表一个学习单元，封装了单词以及所有必要的上下文信息。
 *
 * @property wordId The unique identifier for the word.
 * wordId：单词的唯一标识符。
 * @property subUserId The ID of the student attempting the learning action.
 * subUserId：执行学习动作的学生 ID。
 * @property courseId The ID of the course this learning item belongs to.
 * courseId：该学习单元所属课程的 ID。
 * @property unitId The ID of the specific learning unit within the course. Nullable.
 * unitId：课程中特定学习单元的 ID（可能为空）。
 * @property isTrackable Indicates if the learning action can be tracked for progress.
 * isTrackable：指示该学习动作是否可以进行进度跟踪。
 */
data class LearningItem(
    val wordId: Int,
    val subUserId: Int,
    val courseId: Int?,
    val unitId: Long?,
    val isTrackable: Boolean = courseId != null // Default is trackable if courseId is present
)
