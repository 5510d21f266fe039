/*
 * Holds the one Long returned by the baseline timestamp call, mapped from JSON by Moshi.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaselineTimestampResponse(
    @Json(name = "globalBaselineTimestamp") val globalBaselineTimestamp: Long
)
