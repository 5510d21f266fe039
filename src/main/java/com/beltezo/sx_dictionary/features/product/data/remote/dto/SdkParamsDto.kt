/*
 * Holds the server's payment SDK input; both payloads are nullable and need null checks.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

data class SdkParamsDto(
    @Json(name = "alipayOrderInfo") val alipayOrderInfo: String?,
    @Json(name = "wechatPayParams") val wechatPayParams: WeChatPayParamsDto?
)
