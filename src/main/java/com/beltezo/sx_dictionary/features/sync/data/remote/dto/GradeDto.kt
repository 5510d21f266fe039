/*
 * One grade record parsed by Moshi for the grade sync response's updatedRecords, tied to a version
 * and stage by id.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only sortOrder and price may be null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class GradeDto(
    @Json(name = "id") val id: Int,
    @Json(name = "versionId") val versionId: Int,
    @Json(name = "stageId") val stageId: Int,
    @Json(name = "gradeName") val gradeName: String,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "price") val price: Double?,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
