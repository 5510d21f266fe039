/*
 * Holds one pronunciation resource as an element of the content list in
 * PaginatedPronunciationResourceSyncResponse.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails on a missing id or timestamp, while the other three fields
 * become null when absent.
 */
@JsonClass(generateAdapter = true)
data class PaginatedPronunciationResourceDto(
    @Json(name = "id") val id: Int,
    @Json(name = "audioName") val audioName: String?,
    @Json(name = "phoneticSymbol") val phoneticSymbol: String?,
    @Json(name = "hasAudio") val hasAudio: Boolean?,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
