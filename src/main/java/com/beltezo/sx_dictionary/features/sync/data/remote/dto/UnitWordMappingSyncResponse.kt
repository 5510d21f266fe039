/*
 * Reply to a unit-word mapping sync, read by Moshi: changed records, deleted record IDs and a new
 * server timestamp.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When the JSON has no deletedRecordIds key, the default gives null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class UnitWordMappingSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<UnitWordMappingDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Long>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
