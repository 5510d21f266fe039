package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the response from the server for delta synchronization
 * of pronunciation resources.
 */
@JsonClass(generateAdapter = true)
data class PronunciationResourceSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<PronunciationResourceDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
