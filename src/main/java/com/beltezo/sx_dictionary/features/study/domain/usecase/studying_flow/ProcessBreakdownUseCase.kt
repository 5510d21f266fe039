/*
 * Grades one Breakdown answer by loading the word's stored split form, turning it into an ordered
 * list of parts, and comparing the user's list with that list element by element. Each call logs
 * one stat row with a score and returns whether the answer matched. A missing word throws before
 * anything is logged.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use Case for the Breakdown step.
 * Checks the user's arrangement of word parts.
 */
@Singleton
class ProcessBreakdownUseCase @Inject constructor(
    private val vocabularyRepository: VocabularyRepository,
    private val statsRepository: StudentLearningStatsRepository
) {
    suspend operator fun invoke(params: Params): Boolean {
        val details = vocabularyRepository.getVocabularyDetailsById(params.wordId)
        if (details == null) {
            Log.e("ProcessBreakdownUseCase", "Could not find vocabulary details for ID: ${params.wordId}.")
            throw IllegalStateException("Word details not found for ID: ${params.wordId}")
        }

        // A splitWord of "un-do-ing" yields [un, do, ing]. Empty pieces from doubled or edge
        // hyphens are dropped, and a null splitWord gives an empty list, so only an empty user
        // list can then match.
        val correctParts = details.entity.splitWord?.split('-')?.filter { it.isNotEmpty() } ?: emptyList()
        // List equality is sensitive to order and letter case, so [do, un, ing] or [Un, do, ing]
        // counts as wrong.
        val isCorrect = params.userArrangedParts == correctParts

        Log.d("ProcessBreakdownUseCase", "Checking Breakdown for wordId ${params.wordId}. User: ${params.userArrangedParts}, Correct: $correctParts, Result: $isCorrect")

        // A wrong arrangement costs less here than a misspelling does (-0.8 versus -1.2).
        val score = if (isCorrect) 1.0 else -0.8
        statsRepository.logStat(
            params.subUserId, params.courseId, params.wordId,
            LearningStep.BREAKDOWN.activityTypeId, score,
            params.currentFamiliarity,
            System.currentTimeMillis(),
            0,
            params.cycleId
        )
        return isCorrect
    }

    data class Params(
        val userArrangedParts: List<String>,
        val wordId: Int,
        val subUserId: Int,
        val courseId: Int,
        val cycleId: String,
        val currentFamiliarity: Double
    )
}
