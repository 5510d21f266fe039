/*
 * Models the auth response JSON that Moshi's generated adapter reads, including nested
 * credentials, expiry and app ID.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.tencent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only appId is non-null, so parsing fails when AppId is missing or null; the other keys may be
 * absent.
 */
@JsonClass(generateAdapter = true)
data class TAIAuthResponse(
    @Json(name = "Credentials") val credentials: TAIAuthCredentials?,
    @Json(name = "ExpiredTime") val expiredTime: Long?,
    @Json(name = "Expiration") val expiration: String?,
    @Json(name = "RequestId") val requestId: String?,
    @Json(name = "AppId") val appId: String
)
