package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Đây là DTO tổng thể cho phản hồi API
@JsonClass(generateAdapter = true)
data class ActivityTypeSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<ActivityTypeDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
