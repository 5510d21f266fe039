/*
 * Maps one sub-account JSON object for Moshi, with each property read from the key of the same
 * name.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter at compile time; missing subUserId, parentUserId, nickname or
 * status fails parsing, while nullable fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class SubAccountResponse(
    @Json(name = "subUserId") val subUserId: Int,
    @Json(name = "parentUserId") val parentUserId: Long,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "status") val status: String,
    @Json(name = "createdAt") val createdAt: Long?,
    @Json(name = "updatedAt") val updatedAt: Long?,
    @Json(name = "grade") val grade: String?,
    @Json(name = "school") val school: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "className") val className: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?
)
