package com.beltezo.sx_dictionary.features.auth.data.remote.dto

/**
 * 管理注册界面的 UI 状态。
 *
 * @property isLoading 注册请求是否正在处理中。
 * @property isSendingCode 发送验证码请求是否正在处理中 (用于区分按钮状态)。
 * @property errorMessage 需要显示给用户的错误信息。
 * @property isRegistrationSuccessful 注册是否最终成功。
 * @property canResendCode 是否允许重新发送验证码（倒计时结束后为 true）。
 * @property countdown 重新发送验证码的倒计时剩余秒数。
 * @property isTermsCheckedSms 跟踪 "同意服务条款" 复选框的状态。
 * @property captchaImg Base64 编码的验证码图片数据。
 * @property captchaUuid 验证码的唯一标识符。
 * @property userEnteredCaptcha 用户在验证码输入框中输入的值。
 * @property isCaptchaLoading 验证码是否正在加载。
 */
data class RegisterUiState(
    val isLoading: Boolean = false, // 用于注册密码的加载状态
    val isSendingCode: Boolean = false,  // 发送验证码的请求中状态
    val errorMessage: String? = null,
    val isRegistrationSuccessful: Boolean = false,
    val canResendCode: Boolean = true,
    val countdown: Int = 0,  // 重新发送验证码的秒数
    val isTermsCheckedSms: Boolean = false,
    val captchaImg: String? = null,
    val captchaUuid: String? = null,
    val userEnteredCaptcha: String = "",
    val isCaptchaLoading: Boolean = false
)
