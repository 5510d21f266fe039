/*
 * Exposes one lesson as an observable stream by handing the request straight to the lesson DAO,
 * with no caching or mapping added here.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.LessonRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class LessonRepositoryImpl @Inject constructor(
    private val lessonDao: LessonDao
) : LessonRepository {

    /**
     * Returns the DAO's flow unchanged, so what it emits and when follows the DAO's query.
     */
    override fun getLessonStream(lessonId: Long): Flow<LessonEntity?> {
        return lessonDao.getLessonByIdStream(lessonId)
    }
}
