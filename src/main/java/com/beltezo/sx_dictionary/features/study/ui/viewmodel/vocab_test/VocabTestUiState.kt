/*
 * Immutable state for the vocabulary test screen, which starts out loading, with empty lists, zero
 * counts and no error.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test

import com.beltezo.sx_dictionary.features.study.domain.model.LearningInstruction
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.Word

data class VocabTestUiState(
    val subUserId: Int? = null,
    val isLoading: Boolean = true,
    val testQueue: List<LearningItem> = emptyList(),
    val allWordsInSession: List<Word> = emptyList(),
    val currentWordIndex: Int = -1,
    val correctCount: Int = 0,
    val incorrectCount: Int = 0,
    val nextInstruction: LearningInstruction? = null,
    val isFinished: Boolean = false,
    val finalScore: Int = 0,
    val error: String? = null
)
