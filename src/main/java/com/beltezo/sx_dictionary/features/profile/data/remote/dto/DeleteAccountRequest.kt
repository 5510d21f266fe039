package com.beltezo.sx_dictionary.features.profile.data.remote.dto

/**
 * 注销账户请求体，携带发送到用户手机的短信验证码。
 */
data class DeleteAccountRequest(val code: String)
