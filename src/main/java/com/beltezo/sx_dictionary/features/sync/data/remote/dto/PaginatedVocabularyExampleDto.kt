/*
 * Moshi's generated adapter decodes one example sentence record into this class, keyed by id and
 * wId, with millisecond-style Long timestamps.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, wId, createdAt and updatedAt are non-null without defaults, so JSON missing any of them
 * fails to decode. The other fields accept null or absence.
 */
@JsonClass(generateAdapter = true)
data class PaginatedVocabularyExampleDto(
    @Json(name = "id") val id: Int,
    @Json(name = "englishSentence") val englishSentence: String?,
    @Json(name = "chineseTranslation") val chineseTranslation: String?,
    @Json(name = "source") val source: String?,
    @Json(name = "wId") val wId: Int,
    @Json(name = "englishWord") val englishWord: String?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "audioUrl") val audioUrl: String?,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
