/*
 * Produces a live stream of a course's name together with its lessons in display form. The course
 * name comes from a grade record and the lessons from the units repository. Each source is mapped
 * and given its own error fallback, then combine merges their latest values into one
 * CourseUnitsResult whenever either side emits.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.CourseUnitsResult
import com.beltezo.sx_dictionary.features.study.domain.model.UnitDisplayInfo
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Use case to load course details (e.g., name) and its associated units/lessons.
 */
class LoadCourseAndUnitsUseCase @Inject constructor(
    private val unitsRepository: UnitsStudyRepository,
    private val studyRepository: StudyRepository
) {

    /**
     * The first result appears only after both sources have emitted at least once, as combine
     * needs a value from each.
     */
    operator fun invoke(courseId: Int): Flow<CourseUnitsResult> {
        Log.d("LoadCourseUnitsUC", "Loading data for courseId: $courseId")
        val courseFlow = studyRepository.getGradeById(courseId)
            .map { it?.gradeName } // Get name or null
            .catch { e ->
                Log.e("LoadCourseUnitsUC", "Error fetching course name for courseId $courseId", e)
                // The failed source has ended, so from here on the combined result carries a null
                // course name.
                emit(null) // Emit null on error
            }

        val unitsFlow = unitsRepository.getUnitsByCourseId(courseId)
            .map { entities ->
                Log.v("LoadCourseUnitsUC", "Mapping ${entities.size} lessons to UnitDisplayInfo for courseId $courseId")
                // Both lessonId and id are taken from the entity's lessonId, so they always match.
                entities.map { entity ->
                    UnitDisplayInfo(
                        lessonId = entity.lessonId,
                        lessonName = entity.lessonName,
                        unitNumber = entity.unitNumber,
                        id = entity.lessonId
                    )
                }
            }
            .catch { e ->
                Log.e("LoadCourseUnitsUC", "Error fetching or mapping units for courseId $courseId", e)
                // On a units error the list falls back to empty, while the course name is still
                // delivered.
                emit(emptyList()) // Emit empty list on error
            }

        // Combine the course data and units data
        return combine(courseFlow, unitsFlow) { courseName, units ->
             Log.d("LoadCourseUnitsUC", "Combined result - Name: $courseName, Units count: ${units.size}")
            CourseUnitsResult(
                courseName = courseName,
                units = units
            )
        }
    }
}
