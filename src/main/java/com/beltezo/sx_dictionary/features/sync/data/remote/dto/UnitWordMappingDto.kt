package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a Unit Word Mapping record as transferred from the remote server.
 */
@JsonClass(generateAdapter = true)
data class UnitWordMappingDto(
    @Json(name = "id") val id: Long, // Primary key
    @Json(name = "wordId") val wordId: Int,
    @Json(name = "chineseIndexes") val chineseIndexes: String?,
    @Json(name = "exampleIndexes") val exampleIndexes: String?,
    @Json(name = "lessonId") val lessonId: Long?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "createdAt") val createdAt: Long, // Timestamp
    @Json(name = "updatedAt") val updatedAt: Long  // Timestamp
)
