package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json

/**
 * 订单项明细
 */
data class ProfileOrderItemDto(
    @Json(name = "productId") val productId: Long,
    @Json(name = "productName") val productName: String,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "coverImageUrl") val coverImageUrl: String?
)
