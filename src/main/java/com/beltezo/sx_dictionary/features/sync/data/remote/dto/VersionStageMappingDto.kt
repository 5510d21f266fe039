/*
 * One link between a word version and a stage, with creation and update times, read from JSON by
 * Moshi.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are non-null, so a missing or null key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class VersionStageMappingDto(
    @Json(name = "wordVersionId") val wordVersionId: Int,
    @Json(name = "stageId") val stageId: Int,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
