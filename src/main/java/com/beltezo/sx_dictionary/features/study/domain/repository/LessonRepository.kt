/*
 * Observes one lesson entity by its Long id as a Flow that may emit null.
 */
package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import kotlinx.coroutines.flow.Flow

interface LessonRepository {
    fun getLessonStream(lessonId: Long): Flow<LessonEntity?>
}
