/*
 * Fetches one detailed word. It takes the first emission of a lesson-scoped query when a unit id
 * is given, or of the core query otherwise, and returns null if the stream completes empty.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import kotlinx.coroutines.flow.firstOrNull

class DetailedWordDtoFetch(
    private val unitId: Long?,
    private val repository: StudyRepositoryImpl,
    private val wordId: Int
) {
    suspend operator fun invoke(): DetailedWordDTOWithIndexes? {
        // A null, zero or negative unitId falls back to the core query.
        return if (unitId != null && unitId > 0) {
            repository.unitWordDao
                .getDetailedWordByIdForLesson(wordId, unitId)
                .firstOrNull()
        } else {
            repository.unitWordDao
                .getCoreDetailedWordWithIndexes(wordId)
                .firstOrNull()
        }
    }
}
