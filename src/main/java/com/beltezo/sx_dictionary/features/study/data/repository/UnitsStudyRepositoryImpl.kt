/*
 * Singleton, injected repository that streams a course's lessons. It passes the course id straight
 * to the lesson DAO's query by grade id, adding no filtering or mapping.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class UnitsStudyRepositoryImpl @Inject constructor(
    private val lessonDao: LessonDao
) : UnitsStudyRepository {

    override fun getUnitsByCourseId(courseId: Int): Flow<List<LessonEntity>> =
        lessonDao.getLessonsByGradeId(courseId)
}
