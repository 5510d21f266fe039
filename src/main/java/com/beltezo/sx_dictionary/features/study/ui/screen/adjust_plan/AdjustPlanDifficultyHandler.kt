/*
 * Implements the callback function type itself, so one instance can be passed wherever a
 * (LearningDifficulty) -> Unit is expected, holding a single view model reference.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.adjust_plan

import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel

// Forwards the selected difficulty to the view model.
internal class AdjustPlanDifficultyHandler(
    private val viewModel: AdjustPlanViewModel
) : (LearningDifficulty) -> Unit {
    override fun invoke(difficulty: LearningDifficulty) {
        viewModel.onDifficultyChanged(difficulty)
    }
}
