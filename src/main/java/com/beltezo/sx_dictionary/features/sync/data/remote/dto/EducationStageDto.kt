/*
 * One education stage record parsed by Moshi; the stage sync response lists these as
 * updatedRecords.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class EducationStageDto(
    @Json(name = "id") val id: Int,
    @Json(name = "stageName") val stageName: String,
    @Json(name = "sortOrder") val sortOrder: Int,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
