/*
 * Finds the words the current sub-user gets wrong in the course of their newest active plan. It
 * reads the sub-user id, then that plan, asks the plan repository for mistake word ids using fixed
 * thresholds, and loads those words with progress from the study repository. A missing user or
 * plan gives an empty list.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.mistake

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetMistakeWordsUseCase @Inject constructor(
    private val learningPlanRepository: LearningPlanRepository,
    private val studyRepository: StudyRepository,
    private val authRepository: AuthRepository
) {
    companion object {
        private val MASTERY_THRESHOLD = BigDecimal("0.85")
        private const val MISTAKE_COUNT_THRESHOLD = 1 // Sai ít nhất 1 lần để được coi là lỗi sai
    }

    suspend operator fun invoke(): List<Word> {
        // first() takes one value from each flow, so the result is a one-time snapshot, not a live
        // stream.
        val subUserId = authRepository.subUserId.first() ?: return emptyList()

        // Lấy kế hoạch đang active mới nhất để biết courseId
        val activePlan = learningPlanRepository.getLatestActivePlanDetails(subUserId).first() ?: return emptyList()
        val courseId = activePlan.courseId

        val mistakeWordIds = learningPlanRepository.getMistakeWordIds(
            subUserId = subUserId,
            courseId = courseId,
            masteryThreshold = MASTERY_THRESHOLD,
            consecutiveMistakeThreshold = MISTAKE_COUNT_THRESHOLD
        )

        // An empty id list skips the word query entirely.
        return if (mistakeWordIds.isEmpty()) {
            emptyList()
        } else {
            studyRepository.getWordsWithProgressByIds(mistakeWordIds, subUserId, courseId)
        }
    }
}
