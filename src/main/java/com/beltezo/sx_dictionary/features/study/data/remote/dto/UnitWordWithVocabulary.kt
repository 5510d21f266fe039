package com.beltezo.sx_dictionary.features.study.data.remote.dto

import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity

/**
 * 映射 + 词汇
 */
data class UnitWordWithVocabulary(
    val mapping: UnitWordMappingEntity,
    val vocabulary: VocabularyEntity
)
