/*
 * Moshi model of the app-config JSON returned by the config endpoint.
 */
package com.beltezo.sx_dictionary.features.database_init.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The fields are non-nullable, so the generated adapter throws on JSON that lacks any of them.
 */
@JsonClass(generateAdapter = true)
data class AppConfigDto(
    @Json(name = "baseDbUrl") val baseDbUrl: String,
    @Json(name = "fullDbUrl") val fullDbUrl: String,
    @Json(name = "latestDbVersion") val latestDbVersion: Int,
    @Json(name = "baselineTimestamp") val baselineTimestamp: Long
)
