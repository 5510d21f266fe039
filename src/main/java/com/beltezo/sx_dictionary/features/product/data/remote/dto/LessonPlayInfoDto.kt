/*
 * Decodes a lesson's playback details from JSON, whose keys match the property names since none
 * carry @Json.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonPlayInfoDto(
    val videoUrl: String,
    val title: String,
    val durationSeconds: Int? = 0,
    val playAuth: String?
)
