package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 权益分发指令发送至服务端的请求体。
 */
@JsonClass(generateAdapter = true)
data class AssignServiceRequestDto(
    @Json(name = "master_allocation_id") val masterAllocationId: Long,
    @Json(name = "sub_user_id") val subUserId: Int
)
