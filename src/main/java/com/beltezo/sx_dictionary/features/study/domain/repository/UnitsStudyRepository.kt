/*
 * Declares a Flow of LessonEntity lists for a course, selected by its integer course ID.
 */
package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import kotlinx.coroutines.flow.Flow

interface UnitsStudyRepository {
    fun getUnitsByCourseId(courseId: Int): Flow<List<LessonEntity>>
}
