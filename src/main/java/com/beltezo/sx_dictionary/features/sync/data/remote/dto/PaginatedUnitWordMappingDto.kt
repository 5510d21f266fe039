/*
 * Holds one record that links a word to an optional lesson, along with index strings and a sort
 * order, as Moshi reads it from JSON.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects input lacking id, wordId or either timestamp; absent index
 * strings, lessonId and sortOrder parse as null.
 */
@JsonClass(generateAdapter = true)
data class PaginatedUnitWordMappingDto(
    @Json(name = "id") val id: Long,
    @Json(name = "wordId") val wordId: Int,
    @Json(name = "chineseIndexes") val chineseIndexes: String?,
    @Json(name = "exampleIndexes") val exampleIndexes: String?,
    @Json(name = "lessonId") val lessonId: Long?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
