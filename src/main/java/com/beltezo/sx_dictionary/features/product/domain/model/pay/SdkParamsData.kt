package com.beltezo.sx_dictionary.features.product.domain.model.pay

import com.squareup.moshi.Json

/**
 * Every field is nullable, since the JSON may omit any. "package" is a Kotlin keyword, so the key
 * is mapped by annotation.
 */
data class SdkParamsData(
    val appid: String?,       // 微信开放平台 AppID
    val partnerid: String?,   // 商户号
    val prepayid: String?,    // 预支付交易会话ID
    val noncestr: String?,    // 随机字符串
    val timestamp: String?,   // 时间戳
    @Json(name = "package") // 明确指定JSON字段为"package"
    val packageValue: String?,
    val sign: String?,        // 签名
    val orderInfo: String?    // 订单信息
)
