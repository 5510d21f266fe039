/*
 * Moshi-parsed progress for one video; every field is non-null, so a missing or null key fails
 * parsing.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVideoProgressResponseDTO(
    val videoId: Long,
    val lastPos: Double,
    val maxPos: Double,
    val progressPct: Int,
    val isFinished: Boolean
)
