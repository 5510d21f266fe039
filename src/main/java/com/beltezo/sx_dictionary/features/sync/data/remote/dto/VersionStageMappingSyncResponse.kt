/*
 * Reply to a version-stage mapping sync, read by Moshi: changed mappings, deleted record IDs and a
 * new server timestamp.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Deleted IDs arrive as strings here, while the unit-word reply uses Long IDs; when the key is
 * absent, they default to null.
 */
@JsonClass(generateAdapter = true)
data class VersionStageMappingSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<VersionStageMappingDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<String>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
