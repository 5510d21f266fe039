package com.beltezo.sx_dictionary.features.study.domain.model

import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity

/**
 * 单元复习界面的 UI 状态。
 */
data class UnitReviewUiState(
    val isLoadingUnits: Boolean = true,  // 加载单元列表的状态
    val isLoadingWords: Boolean = false, // 加载特定单元单词的状态
    val error: String? = null,
    val courseId: Int = -1, // 当前课程 ID
    val allUnits: List<LessonEntity> = emptyList(), // 当前课程的所有单元
    val selectedUnitId: Long? = null, // UI 上选中的单元 ID
    val reviewWords: List<Word> = emptyList() // 选中单元的复习单词
)
