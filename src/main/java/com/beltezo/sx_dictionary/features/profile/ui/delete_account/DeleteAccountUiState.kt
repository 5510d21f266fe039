/*
 * Immutable screen state for account deletion: loading flags, countdown, phone, captcha image and
 * entry, agreement checkbox, error text and whether the deletion request succeeded.
 */
package com.beltezo.sx_dictionary.features.profile.ui.delete_account

data class DeleteAccountUiState(
    val isLoading: Boolean = false,
    val isSendingCode: Boolean = false,
    val countdown: Int = 0,
    val userPhone: String = "",
    val errorMessage: String? = null,
    val isAgreementChecked: Boolean = false,
    val deletionRequestSuccess: Boolean = false,
    val captchaImg: String? = null,
    val captchaUuid: String? = null,
    val userEnteredCaptcha: String = "",
    val isCaptchaLoading: Boolean = false
)
