/*
 * Holds the immutable screen state of a drill session: loading and error flags, the session's
 * learning items and words, the current position and sub-step, and the ids of completed words.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill

import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * Defaults describe a session before loading: isLoading is true, no items or words, currentIndex
 * is -1 so it points at no word yet, and initialTotalWords is 0.
 */
data class DrillUiState(
    val isLoading: Boolean = true,
    val sessionName: String = "专项训练",
    val learningItems: List<LearningItem> = emptyList(),
    val allWordsInSession: List<Word> = emptyList(), // 原始列表
    val currentIndex: Int = -1, // 当前正在测试的单词索引
    val drillActivity: LearningStep = LearningStep.PRACTICE, // 当前的子阶段
    val completedWordIds: Set<Int> = emptySet(),
    val error: String? = null,
    val initialTotalWords: Int = 0,
    val isFinished: Boolean = false, // 练习是否已结束
)
