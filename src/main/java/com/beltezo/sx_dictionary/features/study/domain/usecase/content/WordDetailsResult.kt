/*
 * Bundles what a word-details lookup yields into one value: the detailed word record, which may be
 * null, whether it is a favorite, its examples and its status tag.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag

data class WordDetailsResult(
    val dto: DetailedWordDTOWithIndexes?,
    val isFavorite: Boolean,
    val examples: List<ExampleDTO>,
    val statusTag: WordStatusTag
)
