/*
 * Maps each emitted value, cast to a list of DTO rows, into a list of domain plan details for the
 * wrapped collector.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.remote.dto.VocabularyPlanDetails as VocabularyPlanDetailsDto
import com.beltezo.sx_dictionary.features.study.domain.mapper.toDomainModel
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

import kotlinx.coroutines.flow.FlowCollector

class PlanDetailsMapCollector<T>(
    private val collector: FlowCollector<List<VocabularyPlanDetails>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a List fails here with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val rows = value as List<VocabularyPlanDetailsDto>
        collector.emit(rows.map { it.toDomainModel() })
    }
}
