/*
 * Turns streams of course IDs and sub-user IDs into a stream of plan details, or null. combine
 * pairs the latest values once both inputs have emitted. flatMapLatest then swaps in a new
 * repository flow for each new pair and cancels the old one. A set course ID selects that course's
 * plan, and a null one falls back to the user's latest active plan.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.plan

import android.content.ContentValues.TAG
import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class GetActiveStudyPlanUseCaseCorrected @Inject constructor(
    private val learningPlanRepository: LearningPlanRepository
) {
    operator fun invoke(courseIdFlow: Flow<Int?>, subUserIdFlow: Flow<Int?>): Flow<VocabularyPlanDetails?> {
        // Either input emitting re-pairs with the other's latest value, e.g. a new course 7 with
        // user 3 gives (7, 3).
        return combine(courseIdFlow, subUserIdFlow) { courseId, userId ->
            Pair(courseId, userId)
        }.flatMapLatest { (courseId, userId) ->
            when {
                // Checked first, so a null user yields null even when a course ID is set.
                userId == null -> {
                    Log.d(TAG, "SubUserId is null, emitting null plan.")
                    flowOf(null)
                }
                courseId != null -> {
                    // If a courseId IS provided, fetch its details
                    Log.d(TAG, "CourseId ($courseId) is present. Fetching specific plan details.")
                    learningPlanRepository.getSpecificPlanDetails(userId, courseId)
                        .catch {  e -> // Catch exceptions from the flow
                            Log.e(TAG, "Error fetching specific plan details for course $courseId", e)
                            // After this null the inner flow completes, so nothing more arrives
                            // until either input emits again.
                            emit(null) // Emit null on error
                        }
                }
                else -> {
                    // If courseId is null, fetch the latest active plan.
                    Log.d(TAG, "CourseId is null. Fetching latest active plan details.")
                    learningPlanRepository.getLatestActivePlanDetails(userId)
                        .catch { e -> // Catch exceptions from the flow
                            Log.e(TAG, "Error fetching latest active plan details", e)
                            emit(null) // Emit null on error
                        }
                }
            }
        }
    }
}
