package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

// 访客支付请求
data class GuestPaymentRequestDto(
    @Json(name = "product_id") val productId: Long,
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "sms_code") val smsCode: String
)
