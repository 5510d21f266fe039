/*
 * Holds the token and the temporary secret ID and key found under Credentials in an auth response.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.tencent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails if any of these three keys is missing or null.
 */
@JsonClass(generateAdapter = true)
data class TAIAuthCredentials(
    @Json(name = "Token") val token: String,
    @Json(name = "TmpSecretId") val tmpSecretId: String,
    @Json(name = "TmpSecretKey") val tmpSecretKey: String
)
