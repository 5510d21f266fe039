package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO for parsing the lesson sync response. Its fields match the server's JSON property names.
 */
@JsonClass(generateAdapter = true)
data class LessonSyncResponse(
    // The server response field `updatedRecords` contains an array of lesson objects.
    @Json(name = "updatedRecords") val updatedRecords: List<LessonDto>,
    // The server response field `deletedRecordIds` contains an array of IDs for deleted lessons.
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Long>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
