package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a Pronunciation Resource record as transferred from the remote server.
 */
@JsonClass(generateAdapter = true)
data class PronunciationResourceDto(
    @Json(name = "id") val id: Int,
    @Json(name = "audioName") val audioName: String?,
    @Json(name = "phoneticSymbol") val phoneticSymbol: String?,
    @Json(name = "hasAudio") val hasAudio: Boolean?,
    @Json(name = "createdAt") val createdAt: Long, // Timestamp
    @Json(name = "updatedAt") val updatedAt: Long  // Timestamp
)
