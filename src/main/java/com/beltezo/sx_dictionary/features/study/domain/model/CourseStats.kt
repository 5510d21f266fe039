package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 课程统计数据的 UI 模型。
 * 用于在进入计划前显示课程的总体进度。
 */
data class CourseStats(
    val totalWordCount: Int,         // 课程总词汇量
    val remainingWordCount: Int // 如果已开始，未学习的单词数（新词的数量）；如果未开始，等于总词汇量
)
