/*
 * Checks and forwards a request to set or clear a word's favorite flag within a course, returning
 * the repository's Boolean outcome.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.interaction

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import javax.inject.Inject

class ToggleWordFavoriteUseCase @Inject constructor(
    private val learningPlanRepository: LearningPlanRepository
) {
    suspend operator fun invoke(subUserId: Int, courseId: Int, wordId: Int, setAsFavorite: Boolean): Boolean {
        // A non-positive courseId is rejected with false before the repository is called;
        // subUserId and wordId are passed through unchecked.
        if (courseId <= 0) {
            Log.e(TAG, "Cannot toggle favorite, invalid courseId: $courseId")
            return false
        }
        Log.d(TAG, "Toggling favorite for word=$wordId in course=$courseId to $setAsFavorite")
        return learningPlanRepository.toggleFavoriteStatus(subUserId, courseId, wordId, setAsFavorite)
    }
    private val TAG = "ToggleWordFavoriteUC"
}
