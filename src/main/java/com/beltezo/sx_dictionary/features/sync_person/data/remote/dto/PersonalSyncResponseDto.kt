/*
 * Response body decoded by a Moshi-generated adapter, where message defaults to null when the
 * server omits it.
 */
package com.beltezo.sx_dictionary.features.sync_person.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalSyncResponseDto(
    val success: Boolean,
    @Json(name = "new_sync_timestamp")
    val newSyncTimestamp: Long,
    val changes: SyncChangesDto,
    val message: String? = null
)
