/*
 * Holds a phone number, new password and code for resetting a password.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class ResetPasswordRequest(
    val phone: String,
    val password: String, // 新密码
    val code: String      // 验证码
)
