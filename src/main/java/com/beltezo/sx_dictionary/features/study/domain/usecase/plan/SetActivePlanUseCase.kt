/*
 * Activates a learning plan for a sub-user and grade. It reuses the existing plan by marking it
 * active by its UUID, or else asks the repository to create a plan and initialise its words. A
 * false creation result is turned into an IllegalStateException, and any exception is logged and
 * rethrown.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.plan

import android.util.Log

import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository

import javax.inject.Inject

class SetActivePlanUseCase @Inject constructor(
    private val repository: LearningPlanRepository
) {
    suspend operator fun invoke(subUserId: Int, selectedGrade: GradeEntity) {
        try {
            Log.d("SetActivePlanUseCase", "Starting to set active plan for subUser: $subUserId, course: ${selectedGrade.gradeName} (ID: ${selectedGrade.gradeId})")
            // The lookup is keyed by sub-user and gradeId; null is the only signal that a new plan
            // must be created.
            val existingPlan = repository.getExistingPlan(subUserId, selectedGrade.gradeId)

            if (existingPlan != null) {
                Log.d("SetActivePlanUseCase", "Plan exists (UUID: ${existingPlan.vocabularyPlanUuid}). Marking as active.")
                repository.markPlanAsActiveByUuid(existingPlan.vocabularyPlanUuid, subUserId)
                Log.i("SetActivePlanUseCase", "Successfully marked existing plan as active.")
            } else {
                Log.d("SetActivePlanUseCase", "Plan does not exist. Creating a new plan.")
                val success = repository.createNewPlanAndInitWords(
                    subUserId,
                    selectedGrade.gradeId,
                    selectedGrade.gradeName,
                    selectedGrade.versionId
                )
                if (success) {
                    Log.i("SetActivePlanUseCase", "Successfully created and activated new plan.")
                } else {
                    // Throwing here sends a failed creation through the catch below, so it is
                    // logged with the grade name and reaches the caller.
                    throw IllegalStateException("Failed to create a new learning plan for course ${selectedGrade.gradeName}")
                }
            }
        } catch (e: Exception) {
            Log.e("SetActivePlanUseCase", "Failed to set active plan for course ${selectedGrade.gradeName}", e)
            // Rethrowing keeps the failure visible to the caller rather than ending it at the log.
            throw e
        }
    }
}
