/*
 * Moshi-generated wrapper pairing a success flag and message with a typed data payload.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResult<T>(
    val success: Boolean,
    val message: String,
    val data: T
)
