/*
 * Carries the data for creating a sub account under a parent user, serialized by Moshi.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSubAccountRequest(
    @Json(name = "parentUserId") val parentUserId: Long,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "grade") val grade: String? = null,
    @Json(name = "school") val school: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "className") val className: String? = null
)
