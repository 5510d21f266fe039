/*
 * Carries the WeChat Pay request fields as non-null strings, with only orderId optional and null
 * by default.
 */
package com.beltezo.sx_dictionary.features.product.domain.model.pay

data class WeChatPaySdkParams(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String,
    val orderId: String? = null // 可选
)
