/*
 * Turns total and mastered word counts into CourseStats of total and remaining words, logging each
 * pair.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.CourseStats
import kotlin.ranges.coerceAtLeast

class CourseStatsCombiner(
    private val repository: StudyRepositoryImpl
) {
    suspend operator fun invoke(total: Int, mastered: Int): CourseStats? {
        // A negative total gives null instead of stats.
        if (total < 0) return null
        // Clamped at zero, so mastered 12 of total 10 gives 0, not -2.
        val remaining = (total - mastered).coerceAtLeast(0)
        Log.d(repository.TAG_STUDY_REPO, "Stats Flow: Total=$total, Mastered=$mastered, Remaining=$remaining")
        return CourseStats(total, remaining)
    }
}
