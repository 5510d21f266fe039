/*
 * Fetches a unit's lesson and its words from StudyRepository on the IO dispatcher and wraps both
 * in a UnitWordListResult. A null return means a lookup threw.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUnitWordListUseCase @Inject constructor(
    private val studyRepository: StudyRepository
) {
    private val TAG = "LoadUnitWordListUC"

    /**
     * Callers can tell failure (null) apart from a unit with no words (a result with an empty
     * list).
     */
    suspend operator fun invoke(unitId: Long): UnitWordListResult? {
        try {
            Log.d(TAG, "Loading initial data for unitId: $unitId")
            return withContext(Dispatchers.IO) {
                // The lesson can be null, as the safe call on lessonName shows.
                val lesson = studyRepository.getLessonById(unitId)
                val words = studyRepository.getWordsForUnit(unitId)

                // An empty word list is only logged as a warning; it still returns a non-null
                // result.
                if (words.isEmpty()) {
                    Log.w(TAG, "No words found for unitId: $unitId")
                    UnitWordListResult(lesson, emptyList())
                } else {
                    Log.d(TAG, "Loaded lesson: ${lesson?.lessonName}, words count: ${words.size}")
                    UnitWordListResult(lesson, words)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in LoadUnitWordListUseCase for unitId: $unitId", e)
            return null
        }
    }
}
