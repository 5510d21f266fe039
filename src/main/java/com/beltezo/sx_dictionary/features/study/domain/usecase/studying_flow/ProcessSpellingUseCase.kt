/*
 * Grades one Spelling answer by comparing the typed text with the word's stored English form,
 * ignoring letter case. Each call logs one stat row with a score and returns the match result. A
 * missing word throws before anything is logged.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use Case for the Spelling step.
 * Checks the user's spelling input.
 */
@Singleton
class ProcessSpellingUseCase @Inject constructor(
    private val vocabularyRepository: VocabularyRepository,
    private val statsRepository: StudentLearningStatsRepository
) {
    suspend operator fun invoke(params: Params): Boolean {
        val details = vocabularyRepository.getVocabularyDetailsById(params.wordId)
        if (details == null) {
            Log.e("ProcessSpellingUseCase", "Could not find vocabulary details for ID: ${params.wordId}.")
            throw IllegalStateException("Word details not found for ID: ${params.wordId}")
        }

        val correctAnswer = details.entity.english
        // No trimming is done, so "Apple " does not match "apple", while "APPLE" does.
        val isCorrect = params.userInput.equals(correctAnswer, ignoreCase = true)

        Log.d("ProcessSpellingUseCase", "Checking Spelling for wordId ${params.wordId}. User: '${params.userInput}', Correct: '$correctAnswer', Result: $isCorrect")

        // A miss scores -1.2, a heavier penalty than Breakdown's -0.8. The fixed 0 passed after
        // the timestamp is the same in both use cases.
        val score = if (isCorrect) 1.0 else -1.2
        statsRepository.logStat(
            params.subUserId, params.courseId, params.wordId,
            LearningStep.SPELL.activityTypeId, score,
            params.currentFamiliarity,
            System.currentTimeMillis(),
            0,
            params.cycleId
        )
        // Callers get only the boolean, and the score is kept only in the logged stat.
        return isCorrect
    }

    data class Params(
        val userInput: String,
        val wordId: Int,
        val subUserId: Int,
        val courseId: Int,
        val cycleId: String,
        val currentFamiliarity: Double
    )
}
