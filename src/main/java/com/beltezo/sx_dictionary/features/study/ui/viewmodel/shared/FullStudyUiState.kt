package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.domain.model.LearningInstruction
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * Unified UI State for the Full Study Session view.
 */
data class FullStudyUiState(
    val isLoading: Boolean = true,
    val sessionName: String = "",
    val learningQueue: List<LearningItem> = emptyList(),
    val allWordsInSession: List<Word> = emptyList(),
    val currentItem: LearningItem? = null,
    val currentStep: LearningStep = LearningStep.LEARN,
    val nextInstruction: LearningInstruction? = null,
    val isFinished: Boolean = false,
    val error: String? = null,

    // Plan Mode fields
    val currentCycleId: String? = null,
    val isPlanMode: Boolean = false,
    val initialTotalWords: Int = 0,
    val currentPlan: VocabularyPlanEntity? = null

)
