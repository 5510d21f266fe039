package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 用于例句同步
@JsonClass(generateAdapter = true)
data class VocabularyExampleDto(
    @Json(name = "id") val id: Int,
    @Json(name = "englishSentence") val englishSentence: String?,
    @Json(name = "chineseTranslation") val chineseTranslation: String?,
    @Json(name = "source") val source: String?,
    @Json(name = "wId") val wId: Int,
    @Json(name = "englishWord") val englishWord: String?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "audioUrl") val audioUrl: String?,
    @Json(name = "createdAt") val createdAt: Long, // 服务器使用 Long 时间戳
    @Json(name = "updatedAt") val updatedAt: Long // 服务器使用 Long 时间戳
)
