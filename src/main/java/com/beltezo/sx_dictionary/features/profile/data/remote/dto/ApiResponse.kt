package com.beltezo.sx_dictionary.features.profile.data.remote.dto

/**
 * 标准 API 基础响应体。
 */
data class ApiResponse(val success: Boolean, val message: String)
