package com.beltezo.sx_dictionary.features.study.domain.model

import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO

/**
 * 用于显示单词详情所需的格式化数据。
 */
data class WordDisplayData(
    val wordId: Int,
    val word: String,
    val pronunciation: String,
    val definition: String,
    val audioUrl: String? = null, // 默认值为 null
    val exampleSentences: List<ExampleDTO> = emptyList(),
    val splitWordParts: List<String> = emptyList(),
    val splitUkPhoneticParts: List<String> = emptyList(),
    val splitUsPhoneticParts: List<String> = emptyList(),
    val fullDetails: DetailedWordDTOWithIndexes // 完整的原始DTO
)
