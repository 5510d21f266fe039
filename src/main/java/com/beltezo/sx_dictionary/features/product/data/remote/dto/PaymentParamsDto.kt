package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

// 결제 파라미터 DTO
data class PaymentParamsDto(
    @Json(name = "prepay_id") val prepayId: String?,
    @Json(name = "partner_id") val partnerId: String?,
    @Json(name = "nonce_str") val nonceStr: String?,
    @Json(name = "timestamp") val timeStamp: String?, // String 타입
    @Json(name = "package") val packageValue: String?,
    @Json(name = "sign_type") val signType: String?,
    @Json(name = "pay_sign") val paySign: String?,
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "app_id") val appId: String?
)
