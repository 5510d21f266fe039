package com.beltezo.sx_dictionary.features.study.data.database.entities

import com.github.f4b6a3.uuid.UuidCreator
import java.math.BigDecimal

/**
 * 存储单词学习状态的实体类
 */
data class WordLastStatusEntity(
    var wordLastStatusUuid: String = UuidCreator.getTimeOrdered().toString(), // 使用TimeBased UUID
    val subUserId: Int,                  // 子用户ID
    val courseId: Int,                   // 课程ID
    val wordId: Int,                     // 单词ID
    val lastCompletionStatus: BigDecimal,       // 上次完成状态
    val lastActivityTime: Long,          // 最后活动时间
    val isFavorite: Int,                 // 是否收藏
    val reviewCount: Int,                // 复习次数
    val nextReviewTime: Long,            // 下次复习时间
    val consecutiveIncorrectCount: Int,  // 连续不正确次数
    val isDeleted: Boolean,              // 是否已删除
    val updatedAt: Long                  // 更新时间戳
)
