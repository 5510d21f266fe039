/*
 * WeChat Pay parameters nested inside SdkParamsDto, read from lowercase JSON keys into camel-case
 * properties.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

/**
 * The JSON key "package" maps to packageValue, and orderId alone is nullable.
 */
data class WeChatPayParamsDto(
    @Json(name = "appid") val appId: String,
    @Json(name = "partnerid") val partnerId: String,
    @Json(name = "prepayid") val prepayId: String,
    @Json(name = "package") val packageValue: String,
    @Json(name = "noncestr") val nonceStr: String,
    @Json(name = "timestamp") val timeStamp: String,
    @Json(name = "sign") val sign: String,
    @Json(name = "orderId") val orderId: String?
)
