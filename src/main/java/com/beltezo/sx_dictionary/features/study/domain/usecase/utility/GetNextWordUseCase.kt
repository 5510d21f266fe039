package com.beltezo.sx_dictionary.features.study.domain.usecase.utility

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException
import javax.inject.Inject

/**
 * 获取指定单元内的下一个学习单词。
 * 实现优先学习尚未掌握的单词的逻辑。
 */
class GetNextWordUseCase @Inject constructor(
    private val studyRepository: StudyRepository, // To get words in a unit
    private val learningPlanRepository: LearningPlanRepository // To get user's word progress
) {
    private val TAG = "GetNextWordUC"

    /**
     * 执行获取下一个单词的操作。
     *
     * @param subUserId 子用户 ID。
     * @param courseId 课程 ID。
     * @param currentUnitId 当前正在学习的单元 ID。
     * @return 返回下一个推荐学习的单词 ID。如果当前单元没有未掌握的单词，
     * 或者发生错误，返回 null。
     */
    suspend operator fun invoke(subUserId: Int, courseId: Int, currentUnitId: Long): Int? {
        Log.d(TAG, "Executing for subUser: $subUserId, course: $courseId, unit: $currentUnitId")
        try {
            // Basic validation
            if (subUserId <= 0 || courseId <= 0 || currentUnitId <= 0) {
                Log.w(TAG, "Invalid input IDs provided.")
                return null
            }

            // 1. 获取当前单元的所有单词 ID
            // *** 假设 getWordIdsInUnit 已经按照单元内的预设顺序返回 ***
            val wordIdsInUnit = studyRepository.getWordIdsInUnit(currentUnitId)

            if (wordIdsInUnit.isEmpty()) {
                Log.d(TAG, "Unit $currentUnitId has no words.")
                return null // 单元是空的
            }

            // 2. 获取用户在这些单词上的学习进度
            val wordStatuses = learningPlanRepository.getWordStatuses(subUserId, courseId, wordIdsInUnit)
            // If a word has several status records, the last one in the list is kept.
            val statusesMap = wordStatuses.associateBy { it.wordId } // 方便查找

            // 3. 核心逻辑：按单元预设顺序查找第一个未掌握的单词
            for (wordId in wordIdsInUnit) {
                val status = statusesMap[wordId]
                // 没有进度记录 (status == null) 视为未掌握；完成状态低于 0.85 也视为未掌握
                val lastCompletedStatus = status?.lastCompletionStatus ?: BigDecimal.ZERO
                // Missing progress counts as 0. compareTo ignores scale, so 0.850 also counts as
                // mastered, and 0.85 itself is enough.
                val isMastered = lastCompletedStatus >= BigDecimal("0.85")

                if (!isMastered) {
                    // 找到了！这是单元中第一个未被掌握的单词
                    Log.d(TAG, "Recommended next word ID: $wordId")
                    return wordId
                }
            }

            // 4. 如果循环结束，说明所有单词都已掌握
            Log.d(TAG, "All words in unit $currentUnitId seem to be mastered for user $subUserId.")
            return null // 当前单元所有单词已掌握

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Error during GetNextWordUseCase execution for unit $currentUnitId", e)
            // Errors return the same null as an empty or fully mastered unit.
            return null // 发生错误，返回 null
        }
    }
}
