package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * 订单信息
 */
data class ProfileOrderDto(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "finalAmount") val finalAmount: BigDecimal,
    @Json(name = "paymentStatus") val paymentStatus: String,
    @Json(name = "orderStatus") val orderStatus: String,
    @Json(name = "notificationPhone") val notificationPhone: String?,
    @Json(name = "createTime") val createTime: String,
    // 订单明细列表
    @Json(name = "items") val items: List<ProfileOrderItemDto>
)
