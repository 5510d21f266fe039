package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity

/**
 * 管理登录界面的 UI 状态。
 *
 * @property isLoading 是否正在处理网络请求。
 * @property isLoginSuccessful 登录是否最终成功 (所有步骤完成)。
 * @property errorMessage 需要显示给用户的错误信息。
 * @property subAccountsForSelection 多个子账户信息列表，用于选择。
 * @property hasNoSubAccounts 登录成功但无子账户。
 * @property twoFactorAuthChallenge 邮箱验证或TOTP验证的临时信息。
 * @property loginSmsCountdown 短信验证码发送后的倒计时剩余秒数 (0 表示非倒计时状态)。
 * @property isTermsChecked 跟踪 "同意服务条款" 复选框的状态。
 * @property isSendingLoginSms 标记是否正在为登录发送短信码。
 * @property captchaImg Base64 编码的验证码图片数据。
 * @property captchaUuid 验证码的唯一标识符。
 * @property userEnteredCaptcha 用户在验证码输入框中输入的值。
 * @property isCaptchaLoading 验证码是否正在加载。
 */
data class LoginUiState(
    val isLoading: Boolean = false,
    val isLoginSuccessful: Boolean = false,
    val errorMessage: String? = null,
    val subAccountsForSelection: List<SubUserEntity>? = null,
    val hasNoSubAccounts: Boolean = false,
    val twoFactorAuthChallenge: TwoFactorAuthChallengeDto? = null,
    val loginSmsCountdown: Int = 0,
    val isTermsChecked: Boolean = false,
    val isSendingLoginSms: Boolean = false,
    val captchaImg: String? = null,
    val captchaUuid: String? = null,
    val userEnteredCaptcha: String = "",
    val isCaptchaLoading: Boolean = false
)
