/*
 * Screen state for the sub-account list and the current selection. It also holds a switch awaiting
 * verification: the target ID, the SMS send countdown and status, and the captcha image, ID, typed
 * text and loading flag.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity

/**
 * isLoading starts true while canAddMore starts false, so a fresh instance stands for a list not
 * yet loaded; a null pendingSwitchVerificationFor means no switch awaits verification.
 */
data class ManageSubAccountsUiState(
    val subAccounts: List<SubUserEntity> = emptyList(),
    val currentSelectedSubUserId: Int? = null,
    val canAddMore: Boolean = false,
    val isLoading: Boolean = true,
    val error: String? = null,

    val pendingSwitchVerificationFor: Int? = null, // 当前待验证切换子账号的ID
    val switchSmsCountdown: Int = 0,              // 切换子账号短信发送倒计时
    val isSendingSwitchSms: Boolean = false,      // 是否正在发送切换子账号短信的状态
    val captchaImg: String? = null,               // 图形验证码的图片数据
    val captchaUuid: String? = null,              // 图形验证码ID
    val userEnteredCaptcha: String = "",          // 用户在图形验证码框中输入的内容
    val isCaptchaLoading: Boolean = false         // 图形验证码是否正在加载中

)
