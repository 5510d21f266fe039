package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Register成功响应的数据模型。
 */
@JsonClass(generateAdapter = true)
data class RegisterSuccessResponse(
    /**
     * 处理是否成功
     */
    @Json(name = "success")
    val success: Boolean,
    /**
     * 响应消息
     */
    @Json(name = "message")
    val message: String?,
    /**
     * token
     */
    @Json(name = "token")
    val token: TokenInfo?,
    /**
     * 用户信息
     */
    @Json(name = "user")
    val user: UserResponse?,
    /**
     * 用户的sub用户信息数组
     */
    @Json(name = "subAccounts")
    val subAccounts: List<SubAccountInfo>?
)
