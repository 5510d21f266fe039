package com.beltezo.sx_dictionary.features.study.data.database.entities

import com.github.f4b6a3.uuid.UuidCreator

/**
 * A fresh time-ordered UUID is generated for each instance built without one; being var, it can be
 * reassigned later. Deletion is a flag, isDeleted, alongside updatedAt.
 */
data class VocabularyPlanEntity(
    var vocabularyPlanUuid: String = UuidCreator.getTimeOrdered().toString(), // 使用TimeBased UUID
    val planId: Long, // 词库ID
    val subUserId: Int, // 子用户ID
    val courseId: Int, // 课程ID
    val imgUrl: String, // 图片URL
    val vocabularyName: String, // 词库名称
    val isActive: Boolean, // 是否激活(开始学习)
    val createTime: Long, // 创建时间
    val totalWords: Int, // 总单词数
    val completed: Int, // 已完成单词数
    val inProgress: Int, // 正在学习单词数
    val notStarted: Int, // 未开始单词数
    val difficultyMode: String, // 难度模式
    val wordsPerDay: Int, // 每日新词数量
    val newWordsLearnedToday: Int, // 今日已学新词数量
    val lastLearningDate: Long, // 最后学习日期
    val dailyTaskTotalCount: Int, // 每日任务总数
    val isDeleted: Boolean, // 是否已删除
    val updatedAt: Long // 更新时间戳
)
