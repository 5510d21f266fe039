/*
 * Two-factor challenge holding a message and a verificationId.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null with no defaults, so the generated adapter fails on JSON that lacks
 * either one.
 */
@JsonClass(generateAdapter = true)
data class TwoFactorAuthChallengeDto(
    @param:Json(name = "message")
    val message: String,
    @param:Json(name = "verificationId")
    val verificationId: String
)
