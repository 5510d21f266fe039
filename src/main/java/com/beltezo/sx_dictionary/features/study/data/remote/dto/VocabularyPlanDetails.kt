package com.beltezo.sx_dictionary.features.study.data.remote.dto

/**
 * 词汇书配置信息，包含每日学习进度统计
 */
data class VocabularyPlanDetails(
    val vocabularyPlanUuid: String,           // 词汇计划 UUID
    val planId: Long,                          // 计划ID
    val subUserId: Int,
    val courseId: Int,
    val imgUrl: String,
    val vocabularyName: String,       // 词汇书名称
    val isActive: Boolean,            // 是否激活
    val createTime: Long,             // 创建时间
    // 单词进度统计
    val totalWords: Int,              // 词汇书总单词数
    val completed: Int,               // 已学习单词数
    val inProgress: Int,              // 进行中单词数
    val notStarted: Int,              // 未开始单词数
    // 用户偏好
    val wordsPerDay: Int,             // 每天学习单词数
    // 每日天数相关
    val dailyTaskTotalCount: Int = 0,         // 今日任务总数
    val newWordsLearnedToday: Int = 0,        // 今日已学习新词数量
    val reviewsCompletedToday: Int = 0        // 今日已完成复习数量
)
