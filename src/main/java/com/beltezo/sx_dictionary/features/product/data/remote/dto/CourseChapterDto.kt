/*
 * Decodes one course chapter from JSON; chapters nest through children into a tree, each with its
 * own lessons.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent lessons or children default to empty lists, but an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class CourseChapterDto(
    @Json(name = "id")
    val id: Long,
    @Json(name = "courseId")
    val courseId: Long,
    @Json(name = "chapterTitle")
    val chapterTitle: String?,
    @Json(name = "sortOrder")
    val sortOrder: Int?,
    @Json(name = "lessons")
    val lessons: List<CourseLessonDto>? = emptyList(),
    @Json(name = "children")
    val children: List<CourseChapterDto>? = emptyList()
)
