/*
 * Token payload where only accessToken is required; a missing refreshToken or expiresIn decodes as
 * null.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenInfo(
    val accessToken: String,
    val refreshToken: String? = null,
    val expiresIn: Long? = null
)
