/*
 * Describes one sub-account parsed from JSON with Moshi; only subUserId is non-null, so a missing
 * subUserId fails parsing while any other absent key becomes null.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountInfo(
    @Json(name = "subUserId") val subUserId: Int,
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "avatar") val avatarUrl: String?,
    @Json(name = "grade") val grade: String?,
    @Json(name = "school") val school: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "createdAt") val createdAt: Long?,
    @Json(name = "updatedAt") val updatedAt: Long?,
    @Json(name = "className") val className: String?
)
