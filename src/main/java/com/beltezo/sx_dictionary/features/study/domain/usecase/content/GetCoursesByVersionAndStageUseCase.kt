/*
 * Wraps the repository's course query for one version and stage, turning any upstream error into a
 * logged empty list so collectors never see the exception.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log

import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class GetCoursesByVersionAndStageUseCase @Inject constructor(
    private val studyRepository: StudyRepository
) {
    operator fun invoke(versionId: Int, stageId: Int): Flow<List<GradeEntity>> {
        return studyRepository.getCoursesByVersionAndStage(versionId, stageId)
            .catch { e ->
                Log.e("GetCoursesUC", "获取版本ID:$versionId 阶段ID:$stageId 的课程时出错", e)
                // After this fallback emission the flow completes, so no later repository updates
                // arrive.
                emit(emptyList())
            }
    }
}
