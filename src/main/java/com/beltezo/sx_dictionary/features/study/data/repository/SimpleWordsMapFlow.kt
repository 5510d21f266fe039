/*
 * Wraps an upstream flow so each list it emits passes through SimpleWordsMapCollector. Meanings
 * are shortened before each list reaches the collector, and this is repeated on every collection.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.remote.dto.SimpleWordDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimpleWordsMapFlow(
    private val upstream: Flow<List<SimpleWordDTO>>,
    private val repository: StudyRepositoryImpl
) : Flow<List<SimpleWordDTO>> {
    override suspend fun collect(collector: FlowCollector<List<SimpleWordDTO>>) {
        upstream.collect(
            SimpleWordsMapCollector(collector, repository)
        )
    }
}
