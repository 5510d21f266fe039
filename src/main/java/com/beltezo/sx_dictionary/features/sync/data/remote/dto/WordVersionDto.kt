/*
 * Carries one word-version record decoded by a Moshi-generated adapter; versionName is the only
 * non-null text field, so a null or missing versionName makes decoding fail.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WordVersionDto(
    @Json(name = "id") val id: Int,
    @Json(name = "versionName") val versionName: String,
    @Json(name = "description") val description: String?,
    @Json(name = "imgUrl") val imgUrl: String?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "createdAt") val createdAt: Long, // 服务器使用 Long 时间戳
    @Json(name = "updatedAt") val updatedAt: Long // 服务器使用 Long 时间戳
)
