/*
 * Holds the change-password form state as one immutable value, with empty, false or zero defaults
 * for the typed fields, loading and countdown flags, error message, and captcha data.
 */
package com.beltezo.sx_dictionary.features.profile.ui.password

data class ChangePasswordUiState(
    val newPassword: String = "",
    val confirmPassword: String = "",
    val verificationCode: String = "",
    val isLoading: Boolean = false,
    val isSendingCode: Boolean = false,
    val countdown: Int = 0,
    val error: String? = null,
    val isSuccess: Boolean = false,
    // 验证码相关
    val captchaImg: String? = null,
    val captchaUuid: String? = null,
    val userEnteredCaptcha: String = "",
    val isCaptchaLoading: Boolean = false
)
