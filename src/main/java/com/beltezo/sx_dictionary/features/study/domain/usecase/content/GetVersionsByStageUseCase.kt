package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log

import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Use case for fetching textbook versions for a specific education stage.
 */
class GetVersionsByStageUseCase @Inject constructor(
    private val studyRepository: StudyRepository
) {
    /**
     * Returns a Flow that emits a list of VersionWithName for the given stageId.
     * Handles potential errors from the repository.
     */
    operator fun invoke(stageId: Int): Flow<List<VersionWithName>> {
        // A repository error becomes one empty list and ends the flow. Collectors then see "no
        // versions" rather than an exception and get no further updates.
        return studyRepository.getVersionsByStage(stageId)
            .catch { e ->
                Log.e("GetVersionsUC", "Error getting versions for stage $stageId", e)
                emit(emptyList())
            }
    }
}
