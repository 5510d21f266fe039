package com.beltezo.sx_dictionary.features.study.domain.usecase.interaction

import android.util.Log
import javax.inject.Inject

// Checks if the letters arranged by the user form the correct word
class SubmitSpellAnswerUseCase @Inject constructor() {
    suspend operator fun invoke(userArrangement: List<String>, correctWord: String): SpellResult {
        // Pieces are joined with no separator, so ["ca","t"] and ["c","a","t"] both give "cat";
        // whitespace is not trimmed.
        val userWord = userArrangement.joinToString("")
        val isCorrect = userWord.equals(correctWord, ignoreCase = true) // Compare ignoring case
        Log.d("SubmitSpellUC", "Submitting spell answer. User: '$userWord', Correct: '$correctWord'. Correct: $isCorrect")
        return SpellResult(isCorrect)
    }
}
