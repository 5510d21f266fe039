package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider

/**
 * 密码登录请求
 */
data class LoginRequest(
    val identifier: String,
    val password: String,
    val platform: String = "APP",
    val deviceModel: String = DeviceInfoProvider.getModel()
)
