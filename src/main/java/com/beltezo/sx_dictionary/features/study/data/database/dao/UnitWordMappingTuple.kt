package com.beltezo.sx_dictionary.features.study.data.database.dao

// Helper class for getExistingMappingsByIds
data class UnitWordMappingTuple(
    val mappingId: Long,
    val wordId: Int
)
