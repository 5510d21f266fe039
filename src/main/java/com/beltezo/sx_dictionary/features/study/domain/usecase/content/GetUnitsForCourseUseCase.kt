package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log

import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.domain.model.UnitDisplayInfo
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Use case for fetching lessons (displayed as Units in UI) for a specific course.
 */
class GetUnitsForCourseUseCase @Inject constructor(
    private val unitsRepository: UnitsStudyRepository
) {
    /**
     * @param courseId The ID of the course for which to fetch the lessons.
     * @return A Flow emitting a list of UnitDisplayInfo objects for the UI.
     */
    operator fun invoke(courseId: Int): Flow<List<UnitDisplayInfo>> {
        // Logged once per invoke call, when the flow is built, not on every collection.
        Log.d("GetUnitsForCourseUC", "Getting units for courseId: $courseId")
        return unitsRepository.getUnitsByCourseId(courseId)
            .map { unitEntities: List<LessonEntity> ->
                Log.d("GetUnitsForCourseUC", "Mapping ${unitEntities.size} lessons to UnitDisplayInfo")
                // Units keep the order of the repository list.
                unitEntities.map { entity ->
                    // Progress and word count keep their defaults.
                    UnitDisplayInfo(
                        lessonId = entity.lessonId,
                        lessonName = entity.lessonName,
                        unitNumber = entity.unitNumber,
                        id = entity.lessonId
                    )
                }
            }
            .catch { e ->
                Log.e("GetUnitsForCourseUC", "Error getting or mapping units for courseId $courseId", e)
                // This catch sits after map, so failures while mapping entities also become an
                // empty list, and the flow then completes.
                emit(emptyList())
            }
    }
}
