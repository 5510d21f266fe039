/*
 * Extension on LearningPlanRepositoryImpl that forces one word into a chosen status by writing
 * preset ease-factor and interval values to its stored status row. It maps the tag to an (ease,
 * interval) pair and asks the repository's wordProgressCalculator for the next review time. It
 * then updates the existing row or builds a new one and upserts it. All of the work runs on the IO
 * dispatcher, and any exception makes it return false instead of propagating.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新单个单词状态
 * 核心逻辑：接收一个单词的新状态，并用它覆盖/创建对应的 WordLastStatusEntity
 */
suspend fun LearningPlanRepositoryImpl.setWordStatusManually(
    newStatus: WordStatusTag,
    config: StudyConfig,
    subUserId: Int,
    courseId: Int,
    wordId: Int
): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            // 1. 根据用户选择的新状态，确定对应的物理状态参数
            val (easeFactor, interval) = when (newStatus) {
                // The interval is passed to the calculator minus one, so NEW sends -1, LEARNING
                // sends 2 and MASTERED sends 6, and only the second value of the calculator's
                // returned pair is kept.
                WordStatusTag.NEW -> BigDecimal.ZERO to 0
                WordStatusTag.LEARNING -> BigDecimal("0.5") to 3
                WordStatusTag.MASTERED -> BigDecimal("0.9") to 7
            }

            // 2. 根据新的间隔，计算出一个合理的下一次复习时间
            val (_, nextReviewTime) = wordProgressCalculator.calculateNextReview(
                System.currentTimeMillis(),
                interval - 1,
                true,
                0,
                config
            )

            // 3. 获取或创建该单词的状态实体
            val existingStatus = wordLastStatusDao.getStatus(subUserId, courseId, wordId)
            // An existing row keeps its review count, statusWord and updatedAt while its tags are
            // cleared to 0. A new row starts with review count 0 and statusWord false.
            val statusEntity = existingStatus?.copy(
                tags = 0,
                easeFactor = easeFactor,
                lastReviewedAt = System.currentTimeMillis(),
                intervalDays = interval,
                nextReviewAt = nextReviewTime
            ) ?: WordLastStatusEntity(
                subUserId = subUserId,
                courseId = courseId,
                wordId = wordId,
                tags = 0,
                easeFactor = easeFactor,
                reviewCount = 0,
                lastReviewedAt = System.currentTimeMillis(),
                intervalDays = interval,
                nextReviewAt = nextReviewTime,
                statusWord = false,
                updatedAt = System.currentTimeMillis()
            )

            wordLastStatusDao.upsertStatus(statusEntity)
            true
        } catch (e: Exception) {
            // 在真实应用中，应该添加日志记录
            false
        }
    }
}
