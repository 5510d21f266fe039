/*
 * Converts word progress records between the database entity and the domain WordLastStatus in both
 * directions, field for field, and derives a status tag from the domain model. The two mappers
 * mirror each other, so a field added to one side must be added to both to survive a round trip.
 * This tag rule uses 0.90 and 0.10, while the entity-based rule in Mappers.kt uses 0.85 and 0.
 */
package com.beltezo.sx_dictionary.features.study.domain.mapper

import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.domain.model.WordLastStatus
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import java.math.BigDecimal

/**
 * [WordLastStatusEntity 转换为 Domain Model]
 */
internal fun WordLastStatusEntity.toDomainModel(): WordLastStatus {
    return WordLastStatus(
        wordLastStatusUuid = this.wordLastStatusUuid,
        subUserId = this.subUserId,
        courseId = this.courseId,
        wordId = this.wordId,
        lastCompletionStatus = this.lastCompletionStatus,
        lastActivityTime = this.lastActivityTime,
        isFavorite = this.isFavorite,
        reviewCount = this.reviewCount,
        nextReviewTime = this.nextReviewTime,
        consecutiveIncorrectCount = this.consecutiveIncorrectCount,
        isDeleted = this.isDeleted,
        updatedAt = this.updatedAt
    )
}

/**
 * [Domain Model 转换为 WordLastStatusEntity]
 */
internal fun WordLastStatus.toEntity(): WordLastStatusEntity {
    return WordLastStatusEntity(
        wordLastStatusUuid = this.wordLastStatusUuid,
        subUserId = this.subUserId,
        courseId = this.courseId,
        wordId = this.wordId,
        lastCompletionStatus = this.lastCompletionStatus,
        lastActivityTime = this.lastActivityTime,
        isFavorite = this.isFavorite,
        reviewCount = this.reviewCount,
        nextReviewTime = this.nextReviewTime,
        consecutiveIncorrectCount = this.consecutiveIncorrectCount,
        isDeleted = this.isDeleted,
        updatedAt = this.updatedAt
    )
}

/**
 * [WordLastStatus 转换为 WordStatusTag]
 */
internal fun WordLastStatus.toWordStatusTag(): WordStatusTag {
    // 规则1: 已掌握
    val thresholdForMastered = BigDecimal("0.90")

    // Progress at or below 0.10 still counts as NEW. For example, 0.05 gives NEW and 0.25 gives
    // LEARNING.
    val thresholdSmallLearning = BigDecimal("0.10")

    // This check runs first, so 0.95 returns MASTERED without reaching the LEARNING test.
    if (lastCompletionStatus >= thresholdForMastered) {
        return WordStatusTag.MASTERED
    }

    // 规则2: 学习中 (学习进度大于0.1)
    if (lastCompletionStatus > thresholdSmallLearning) {
        return WordStatusTag.LEARNING
    }

    // 规则3: 新词 (学习进度为0.1或更小)
    return WordStatusTag.NEW

}
