/*
 * Request body reporting one video's current position, duration, event name and session id.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass
import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider

/**
 * The deviceModel default calls DeviceInfoProvider.getModel() whenever the value is not supplied
 * at construction.
 */
@JsonClass(generateAdapter = true)
data class VideoHeartbeatRequestDTO(
    val videoId: Long,
    val currentPos: Double,
    val duration: Double,
    val event: String,
    val sessionId: String,
    val deviceModel: String = DeviceInfoProvider.getModel()
)
