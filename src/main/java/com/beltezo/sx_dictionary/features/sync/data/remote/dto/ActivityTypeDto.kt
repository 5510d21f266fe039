package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Đây là DTO cho từng bản ghi ActivityType trong mảng updatedRecords
@JsonClass(generateAdapter = true)
data class ActivityTypeDto(
    @Json(name = "id") val id: Int,
    @Json(name = "typeName") val typeName: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
