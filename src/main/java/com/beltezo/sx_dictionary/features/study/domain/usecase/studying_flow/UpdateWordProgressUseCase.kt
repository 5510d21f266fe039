/*
 * Records one learning outcome for a word by reading its stored state, deriving a new familiarity
 * and review schedule through the calculator, and writing them back in one repository update. It
 * may then remove the word from favorites. A word with no stored state starts from zero
 * familiarity, zero reviews and zero consecutive misses. Exceptions thrown inside the try block
 * are logged and not rethrown, so callers get no failure signal.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 统一负责即时和周期性更新单词的学习状态。
 * 熟悉度基于活动/周期得分进行计算。
 */
@Singleton
class UpdateWordProgressUseCase @Inject constructor(
    private val repo: LearningPlanRepository,
    private val calculator: WordProgressCalculator
) {
    private val TAG = "UpdateProgressUseCase"

    /**
     * When isCycle is true, activityScore holds the cycle's summary score rather than a single
     * activity's score.
     */
    data class Params(
        val context: LearningItem,
        val wordId: Int,
        val wasSuccessful: Boolean,      // 这次活动/周期是否成功
        val activityScore: Double,       // 这次活动的得分，周期总结时为周期得分
        val isCycle: Boolean,            // 标记此次更新是否由周期性总结触发
        val config: StudyConfig
    )

    /**
     * The order is fixed: read the state, compute familiarity, compute the miss streak, schedule
     * the next review, write, then clear the favorite.
     */
    suspend operator fun invoke(params: Params) {
        Log.i("PROGRESS_UPDATE_UC", "--- 准备更新单词最终状态 ---")
        Log.d("PROGRESS_UPDATE_UC", "单词ID: ${params.wordId}")
        Log.d("PROGRESS_UPDATE_UC", "学习项上下文: ${params.context}")
        Log.d("PROGRESS_UPDATE_UC", "是否周期总结: ${params.isCycle}")
        Log.d("PROGRESS_UPDATE_UC", "本次活动/周期是否成功: ${params.wasSuccessful}")
        Log.d("PROGRESS_UPDATE_UC", "传入的活动/周期得分: ${params.activityScore}")
        Log.d("PROGRESS_UPDATE_UC", "使用的学习配置强度: ${params.config.intensity}")
        Log.i("PROGRESS_UPDATE_UC", "--- 即将开始计算新熟悉度和下次复习时间... ---")
        /**
         * A null courseId throws here, before the try block, so that error reaches the caller
         * instead of being logged.
         */
        val courseId = params.context.courseId!!
        val subUserId = params.context.subUserId
        val wordId = params.wordId
        /**
         * One timestamp serves as both the last activity time and the base for the next review
         * time, so the two agree.
         */
        val now = System.currentTimeMillis()
        Log.d(TAG, "Updating progress: user=$subUserId, word=$wordId, successful=${params.wasSuccessful}")
        try {
            val currentState = repo.getWordStatus(subUserId, courseId, wordId)
            val oldFamiliarity = currentState?.lastCompletionStatus ?: BigDecimal.ZERO
            val reviewCount = currentState?.reviewCount ?: 0
            val incorrectCount = currentState?.consecutiveIncorrectCount ?: 0
            val isFavorite = currentState?.isFavorite ?: 0

            Log.d("PROGRESS_UPDATE_UC", "计算前 -> 旧熟悉度: $oldFamiliarity")

            val newFamiliarity = calculator.calculateNewFamiliarity(
                oldFamiliarity = oldFamiliarity,
                isCycle = params.isCycle,
                activityScore = params.activityScore,
                wasSuccessful = params.wasSuccessful, // 将成功状态传递给计算器
                config = params.config
            )

            // A failure extends the streak (2 becomes 3) and a success resets it to 0. It is
            // computed before scheduling because the calculator receives the updated count.
            val newConsecutiveIncorrect = if (params.wasSuccessful) 0 else incorrectCount + 1
            val (nextReviewStage, nextReviewTime) = calculator.calculateNextReview(
                currentTime = now,
                oldReviewCount = reviewCount,
                isCorrect = params.wasSuccessful,
                consecutiveIncorrectCount = newConsecutiveIncorrect,
                config = params.config
            )

            Log.d("PROGRESS_UPDATE_UC", "计算后 -> 新熟悉度: $newFamiliarity")

            // The returned review stage is stored as the review count, and the favorite flag is
            // written back unchanged.
            repo.updateWordState(
                subUserId = subUserId,
                courseId = courseId,
                wordId = wordId,
                newFamiliarity = newFamiliarity,
                newLastActivityTime = now,
                isFavorite = isFavorite,
                newReviewCount = nextReviewStage,
                newNextReviewTime = nextReviewTime,
                newConsecutiveIncorrectCount = newConsecutiveIncorrect,
                isPassed = params.wasSuccessful,
            )

            Log.i(TAG, "Successfully updated status for word $wordId. New familiarity: $newFamiliarity")

            // This uses the favorite flag read before the update, so only words that were already
            // favorites are cleared.
            if (isFavorite == 1 && newFamiliarity >= params.config.autoClearFavoriteThreshold) {
                Log.i(TAG, "Word $wordId meets auto-clear threshold. Removing from favorites.")
                repo.updateFavoriteStatus(subUserId, courseId, wordId, false)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in UpdateWordProgressUseCase for word $wordId", e)
        }
    }
}
