package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Streams plan details for a specific course, or a single null when no course id is given. */
internal suspend fun LearningPlanRepositoryImpl.collectPlanDetailsOrEmpty(
    collector: FlowCollector<VocabularyPlanDetails?>,
    courseId: Int?,
    subUserId: Int
) {
    // A null courseId never falls back to the latest studied course. It emits one null and the flow
    // completes.
    val source = if (courseId != null) {
        getSpecificPlanDetailsInternal(subUserId, courseId)
    } else {
        flowOf(null)
    }
    collector.emitAll(source)
}
