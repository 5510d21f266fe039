/*
 * Decides whether a word is mastered by loading its stored status for the sub-user, course and
 * word, then requiring both a completion threshold and a minimum review count. Each decision is
 * logged with the values it used.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 检查单词是否“已掌握”的 UseCase。
 */
@Singleton
class CheckWordMasteryUseCase @Inject constructor(
    private val learningPlanRepository: LearningPlanRepository
) {
    private val TAG = "CheckWordMasteryUC"
    
    // 规则1：完成度阈值
    private val masteryCompletionThreshold = BigDecimal("0.9")
    // 规则2：累计学习次数门槛
    private val masteryReviewCountThreshold = 5

    suspend operator fun invoke(
        subUserId: Int,
        courseId: Int,
        wordId: Int
    ): Boolean {
        val wordStatusEntity = learningPlanRepository.getWordStatus(subUserId, courseId, wordId)
        
        // A missing status gives false rather than an error, so a word with no stored status reads
        // as unmastered.
        if (wordStatusEntity == null) {
            Log.w(TAG, "Word status not found for wordId: $wordId. Considered as not mastered.")
            return false
        }

        // Both rules must hold: completion 0.95 with 4 reviews gives false, and so does 0.85 with
        // 10 reviews.
        val isMastered = wordStatusEntity.lastCompletionStatus >= masteryCompletionThreshold &&
                         wordStatusEntity.reviewCount >= masteryReviewCountThreshold
        
        Log.d(TAG, "Checking mastery for wordId: $wordId. " +
                "Completion: ${wordStatusEntity.lastCompletionStatus} (Threshold: $masteryCompletionThreshold), " +
                "Review count: ${wordStatusEntity.reviewCount} (Min: $masteryReviewCountThreshold). " +
                "Result: $isMastered")

        return isMastered
    }
}
