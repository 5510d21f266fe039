package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 包装API状态的顶层响应体。
 */
@JsonClass(generateAdapter = true)
data class MembershipApiResponseDto(
    @Json(name = "success") val success: Boolean,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: MembershipDataDto?
)
