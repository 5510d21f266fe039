package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json

/**
 * 通用的 API 响应包装 DTO。
 * @param T: 实际数据的类型 (例如：Int, Unit, PaymentParamsDto)。
 */
data class ApiResponseWrapper<T>(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: T,
    @Json(name = "message") val message: String?,
    @Json(name = "code") val code: Int?
)
