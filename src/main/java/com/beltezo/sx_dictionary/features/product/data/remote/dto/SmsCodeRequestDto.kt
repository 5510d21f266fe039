package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

// 请求参数的 DTO
data class SmsCodeRequestDto(
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "type") val type: String
)
