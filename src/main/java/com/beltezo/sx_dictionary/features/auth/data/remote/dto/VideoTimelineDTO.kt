/*
 * One Moshi-parsed timeline entry; every field, including time and position, is a String.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoTimelineDTO(
    val time: String,
    val eventName: String,
    val position: String,
    val detail: String,
    val device: String
)
