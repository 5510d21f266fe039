/*
 * Receives lists of simple words and replaces each word's Chinese meaning with its first parsed
 * definition. It then forwards the rewritten list downstream.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.remote.dto.SimpleWordDTO
import kotlinx.coroutines.flow.FlowCollector

class SimpleWordsMapCollector<T>(
    private val downstream: FlowCollector<List<SimpleWordDTO>>,
    private val repository: StudyRepositoryImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is cast without a check, so emitted values must be lists of SimpleWordDTO.
        @Suppress("UNCHECKED_CAST")
        val dtos = value as List<SimpleWordDTO>

        val processed = dtos.map { dto ->
            val definitions = repository.parseChineseDefinitions(dto.chineseMeaning)
            // Falls back to the raw meaning when parsing yields no definition, and to an empty
            // string when that is null too.
            val primaryMeaning = definitions.firstOrNull()?.meaning
                ?: dto.chineseMeaning
                ?: ""
            dto.copy(chineseMeaning = primaryMeaning)
        }

        downstream.emit(processed)
    }
}
