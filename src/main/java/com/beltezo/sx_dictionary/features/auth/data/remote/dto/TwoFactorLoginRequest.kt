/*
 * Second-factor login request that pairs a verificationId with a verificationType and a
 * verificationValue.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are required strings, serialized under their own names.
 */
@JsonClass(generateAdapter = true)
data class TwoFactorLoginRequest(
    @param:Json(name = "verificationId")
    val verificationId: String,
    @param:Json(name = "verificationType")
    val verificationType: String,
    @param:Json(name = "verificationValue")
    val verificationValue: String
)
