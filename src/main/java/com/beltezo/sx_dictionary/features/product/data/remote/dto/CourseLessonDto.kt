/*
 * Decodes one lesson, linked to its chapter by chapterId.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails with JsonDataException if id or chapterId is absent or null;
 * every other field may be missing and then decodes to null.
 */
@JsonClass(generateAdapter = true)
data class CourseLessonDto(
    @Json(name = "id")
    val id: Long,
    @Json(name = "chapterId")
    val chapterId: Long,
    @Json(name = "lessonTitle")
    val lessonTitle: String?,
    @Json(name = "videoIdAliyun")
    val videoIdAliyun: String?,
    @Json(name = "durationSeconds")
    val durationSeconds: Int?,
    @Json(name = "isFreePreview")
    val isFreePreview: Boolean?,
    @Json(name = "sortOrder")
    val sortOrder: Int?
)
