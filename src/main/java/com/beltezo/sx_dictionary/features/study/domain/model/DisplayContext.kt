package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 包含当前UI刷新所需的最小化、只读数据。
 */
data class DisplayContext(
    val displayIndex: Int,
    val totalInList: Int,
    val sessionName: String,
    val learningMode: LearningMode // 用于区分学习模式
)
