package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of plan-details rows from DTO to the domain model.
 */
class PlanDetailsMapFlow(
    private val source: Flow<@JvmSuppressWildcards Any?>
) : Flow<List<VocabularyPlanDetails>> {
    /**
     * Each collection collects the source again and maps every emitted list before it reaches the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<List<VocabularyPlanDetails>>) {
        source.collect(PlanDetailsMapCollector(collector))
    }
}
