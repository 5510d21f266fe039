package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

// 请求参数 DTO
data class RegisteredPaymentRequestDto(
    @Json(name = "product_id") val productId: Long
)
