package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Streams plan details for a specific course, or a single null when no course id is given. */
internal suspend fun LearningPlanRepositoryImpl.collectPlanDetailsOrEmpty(
    collector: FlowCollector<VocabularyPlanDetails?>,
    planId: Int?,
    subUserId: Int
) {
    // A null planId never falls back to the latest studied course. It emits one null and the flow
    // completes.
    val source = if (planId != null) {
        getSpecificPlanDetailsInternal(subUserId, planId)
    } else {
        flowOf(null)
    }
    collector.emitAll(source)
}
