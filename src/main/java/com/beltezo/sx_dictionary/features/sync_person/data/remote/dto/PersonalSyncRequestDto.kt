/*
 * Request body for syncPersonalData: the last sync timestamp plus local changes, encoded by a
 * Moshi-generated adapter.
 */
package com.beltezo.sx_dictionary.features.sync_person.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalSyncRequestDto(
    @Json(name = "last_sync_timestamp")
    val lastSyncTimestamp: Long,
    val changes: SyncChangesDto
)
