package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log

import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Use case for fetching all education stages.
 */
class GetEducationStagesUseCase @Inject constructor(
    private val studyRepository: StudyRepository
) {
    /**
     * Returns a Flow that emits a list of all EducationStageEntity.
     * Handles potential errors from the repository.
     */
    operator fun invoke(): Flow<List<EducationStageEntity>> {
        // catch only sees exceptions thrown upstream by the repository flow. After the empty list
        // the flow completes, so later changes to the stages are no longer delivered.
        return studyRepository.getAllEducationStages()
            .catch { e ->
                Log.e("GetEduStagesUC", "获取教育阶段时出错", e)
                // Emit an empty list in case of an error.
                emit(emptyList())
            }
    }
}
