package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 对应后端返回的课程记录对象 LessonDto


@JsonClass(generateAdapter = true)
data class LessonDto(
    @Json(name = "id") val id: Long,
    @Json(name = "gradeId") val gradeId: Int,
    @Json(name = "lessonName") val lessonName: String,
    @Json(name = "unitNumber") val unitNumber: Int?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
