package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider

// 这些DTO用于构建发送给API的请求体
// 它们的字段名通常直接对应API JSON请求体的键名。

data class SmsLoginRequest(
    val phone: String,
    val code: String,
    val platform: String = "APP",
    val deviceModel: String = DeviceInfoProvider.getModel()
)
