/*
 * Grades a multiple-choice practice answer by comparing the chosen option's id with the correct
 * word id, logs the outcome, and wraps it in a PracticeResult.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.interaction

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeOption
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeResult
import javax.inject.Inject

class SubmitPracticeAnswerUseCase @Inject constructor() {
    suspend operator fun invoke(selectedOption: PracticeOption, correctWordId: Int): PracticeResult {
        // Only ids are compared, so the option text plays no part in grading.
        val isCorrect = selectedOption.id == correctWordId
        Log.d("SubmitPracticeUC", "Submitting answer for $correctWordId. Selected: ${selectedOption.text} (ID: ${selectedOption.id}). Correct: $isCorrect")
        return PracticeResult(isCorrect)
    }
}
