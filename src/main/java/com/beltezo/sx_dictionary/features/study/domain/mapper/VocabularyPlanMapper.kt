/*
 * Turns the repository-side plan details object into the domain VocabularyPlanDetails by copying
 * each field one to one. Description is not passed, so it takes the domain model's default.
 */
package com.beltezo.sx_dictionary.features.study.domain.mapper

import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VocabularyPlanDetails as VocabularyPlanDetailsDto

/**
 * 将从 Repository 获取的“半成品” UI 数据对象 (DTO 结构)
 * 转换为最终的 Domain Model (VocabularyPlanDetails)。
 */
fun VocabularyPlanDetailsDto.toDomainModel(): VocabularyPlanDetails {
    // No statistics are recomputed here. Totals and today's counts pass through exactly as given,
    // so any agreement between totalWords and completed, inProgress and notStarted must already
    // hold in the source object.
    return VocabularyPlanDetails(
        vocabularyPlanUuid = this.vocabularyPlanUuid,
        planId = this.planId,
        subUserId = this.subUserId,
        courseId = this.courseId,
        imgUrl = this.imgUrl,
        vocabularyName = this.vocabularyName,
        // description 使用默认值
        isActive = this.isActive,
        createTime = this.createTime,

        // 统计数据：直接传递 DTO 中的数值
        totalWords = this.totalWords,
        completed = this.completed,
        inProgress = this.inProgress,
        notStarted = this.notStarted,
        wordsPerDay = this.wordsPerDay,
        dailyTaskTotalCount = this.dailyTaskTotalCount,
        newWordsLearnedToday = this.newWordsLearnedToday,
        reviewsCompletedToday = this.reviewsCompletedToday
    )
}
