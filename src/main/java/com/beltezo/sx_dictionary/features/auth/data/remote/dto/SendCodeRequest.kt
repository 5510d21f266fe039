/*
 * Bundles a phone number, uuid and captcha answer to request a code.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class SendCodeRequest(
    val phone: String,
    val uuid: String,
    val captchaCode: String // 用户输入的图片验证码
)
