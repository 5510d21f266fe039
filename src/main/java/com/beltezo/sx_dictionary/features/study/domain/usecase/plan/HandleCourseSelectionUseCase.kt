package com.beltezo.sx_dictionary.features.study.domain.usecase.plan

import android.content.ContentValues.TAG
import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * UseCase responsible for handling the core logic when a user selects a grade/course.
 * It delegates operations to the LearningPlanRepository to check for existing plans,
 * create new ones if necessary, and mark plans as active.
 */
class HandleCourseSelectionUseCase @Inject constructor(
    private val learningPlanRepository: LearningPlanRepository
) {

    /**
     * Executes the logic for handling a user's course/grade selection.
     * It checks if a plan exists for the user and course, creates one if needed,
     * and ensures the corresponding plan is marked as active.
     *
     * @param selectedGrade The GradeEntity selected by the user, containing necessary course information (gradeId).
     * @param subUserId The ID of the currently active sub-user.
     * @return [HandleCourseSelectionResult] indicating the outcome (Success or Failure).
     */
    suspend operator fun invoke(
        selectedGrade: GradeEntity, // Input: The grade/course selected by the user
        subUserId: Int             // Input: The current sub-user's ID
    ): HandleCourseSelectionResult { // Returns a specific result type for this operation

        // gradeId serves as the course id for both the plan lookup and plan creation.
        val courseId = selectedGrade.gradeId // Extract courseId

        // versionId is passed only to plan creation. The existing-plan lookup ignores it, so a
        // stored plan for this course is reused whatever its version.
        val versionId = selectedGrade.versionId // Extract versionId from selected grade

        val gradeName = selectedGrade.gradeName

        Log.d("HandleCourseSelectUC", "Handling selection for courseId: $courseId, versionId: $versionId, subUserId: $subUserId")

        return try { // Use try-catch around repository calls for error handling
            // Step 1: Check if a plan already exists for this specific user and course combination
            val existingPlan = learningPlanRepository.getExistingPlan(subUserId, courseId)

            if (existingPlan == null) {
                // No plan exists, so we need to create one.
                Log.i(TAG, "No existing plan found. Creating new plan...")
                // Delegate the creation logic (including word initialization) to the repository.
                val created = learningPlanRepository.createNewPlanAndInitWords(subUserId, courseId, gradeName, versionId)
                // Creation failure is signalled by false rather than an exception, and becomes a
                // Failure with a fixed message.
                if (created) {
                    Log.i(TAG, "New plan created and words initialized successfully.")
                    HandleCourseSelectionResult.Success // Return success
                } else {
                    Log.e(TAG, "Failed to create new plan via repository for course $courseId.")
                    HandleCourseSelectionResult.Failure("Failed to create learning plan.") // Return failure
                }
            } else {
                // A plan already exists. Ensure it's marked as active for the user.
                Log.i(TAG, "Existing plan found (planId: ${existingPlan.planId}  UUID: ${existingPlan.vocabularyPlanUuid}). Checking activation status.")
                // Activation runs only for an inactive plan, and Success follows without checking
                // what the repository call produced.
                if (!existingPlan.isActive) {
                    Log.i(TAG, "Existing plan is not active. Activating it...")
                    // Delegate the activation logic using the plan's UUID.
                    learningPlanRepository.markPlanAsActiveByUuid(existingPlan.vocabularyPlanUuid, subUserId)
                } else {
                    Log.i(TAG, "Existing plan (UUID: ${existingPlan.vocabularyPlanUuid}) is already active.")
                }
                // Both the newly activated case and the already active case report Success.
                HandleCourseSelectionResult.Success // Return success
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Error handling course selection for courseId: $courseId", e)
            // Any exception from the lookup, creation or activation ends up here. A null exception
            // message shows up as the text "null" in the Failure.
            HandleCourseSelectionResult.Failure("Error processing course selection: ${e.message}") // Return failure
        }
    }
}
