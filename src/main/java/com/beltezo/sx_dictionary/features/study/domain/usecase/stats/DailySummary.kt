package com.beltezo.sx_dictionary.features.study.domain.usecase.stats

/**
 * 每日学习总结数据类。
 * @param totalDurationMinutes 学习总时长（分钟）。
 * @param newWordsCount 新学习的单词数量。
 * @param reviewedWordsCount 复习过的单词数量。
 */
data class DailySummary(
    val totalDurationMinutes: Int,
    val newWordsCount: Int,
    val reviewedWordsCount: Int
)
