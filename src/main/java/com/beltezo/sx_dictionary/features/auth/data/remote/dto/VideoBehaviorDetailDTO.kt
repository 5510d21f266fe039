/*
 * Moshi-parsed behavior detail holding an integer total time and a list of timeline entries.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoBehaviorDetailDTO(
    val totalTime: Int,
    val timeline: List<VideoTimelineDTO>
)
