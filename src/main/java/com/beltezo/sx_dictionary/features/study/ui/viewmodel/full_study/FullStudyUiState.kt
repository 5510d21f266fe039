/*
 * Immutable screen state for a full study session, covering loading, the queued items and words,
 * the current item and step, the session label, the next instruction, completion and errors.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study

import com.beltezo.sx_dictionary.features.study.domain.model.LearningInstruction
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * Defaults describe a session that is still loading, with nothing queued and no error.
 */
data class FullStudyUiState(
    val isLoading: Boolean = true,
    val learningItems: List<LearningItem> = emptyList(),
    val allWordsInSession: List<Word> = emptyList(),
    val currentItem: LearningItem? = null,
    val currentStep: LearningStep = LearningStep.LEARN,
    val sessionName: String = "学习",
    val nextInstruction: LearningInstruction? = null,
    val isFinished: Boolean = false,
    val error: String? = null
)
