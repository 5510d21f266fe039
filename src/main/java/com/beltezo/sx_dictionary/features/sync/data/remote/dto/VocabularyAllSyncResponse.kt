package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the server's response during a sync operation.
 */
@JsonClass(generateAdapter = true)
data class VocabularyAllSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<VocabularyAllDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
