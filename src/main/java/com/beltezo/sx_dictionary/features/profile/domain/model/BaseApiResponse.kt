package com.beltezo.sx_dictionary.features.profile.domain.model

// 通用的API响应结构
data class BaseApiResponse<T>(
    val success: Boolean,
    val data: T?,
    val message: String? = null
)
