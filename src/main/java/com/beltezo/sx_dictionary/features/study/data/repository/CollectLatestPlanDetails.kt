package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Streams the plan details for the given course; without one, follows the latest studied course
 * and streams its plan details (or null).
 */
internal suspend fun LearningPlanRepositoryImpl.collectLatestPlanDetails(
    collector: FlowCollector<VocabularyPlanDetails?>,
    courseId: Int?,
    subUserId: Int
) {
    val source = if (courseId != null) {
        getSpecificPlanDetailsInternal(subUserId, courseId)
    } else {
        // When the latest course id changes, flatMapLatest cancels the previous course's stream,
        // so only current details flow. A null id emits null.
        wordLastStatusDao.getLatestCourseIdStream(subUserId).flatMapLatest { latestCourseId ->
            if (latestCourseId == null) flowOf(null) else getSpecificPlanDetailsInternal(subUserId, latestCourseId)
        }
    }
    collector.emitAll(source)
}
