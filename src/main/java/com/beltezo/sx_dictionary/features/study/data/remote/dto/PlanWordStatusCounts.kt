/*
 * Counts a plan's words by status; both counts default to 0 when construction omits them.
 */
package com.beltezo.sx_dictionary.features.study.data.remote.dto

data class PlanWordStatusCounts(
    val completedCount: Int = 0,  // 已掌握的单词数
    val inProgressCount: Int = 0  // 正在学习的单词数
)
