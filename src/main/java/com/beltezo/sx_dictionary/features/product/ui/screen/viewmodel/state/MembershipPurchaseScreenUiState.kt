/*
 * Immutable snapshot of everything the membership purchase screen renders, replaced as a whole on
 * each change. Plain fields hold inputs, flags and errors. The one computed property derives
 * whether payment may start from those fields.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.state

import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProduct

data class MembershipPurchaseScreenUiState(
    val products: List<DisplayProduct> = emptyList(),
    val selectedProductId: Long? = null,
    val isUserLoggedIn: Boolean = false,
    val userPhoneNumber: String? = null, // 如果已登录，显示用户手机号
    val phoneNumberInput: String = "", // 非登录状态下的手机号输入框内容
    val smsCodeInput: String = "", // 验证码输入框内容
    val isAgreementChecked: Boolean = true, // 默认同意协议
    val isLoadingProducts: Boolean = true, // 首次加载商品列表的状态
    val loadError: String? = null,
    val isProcessingPaymentOrSms: Boolean = false, // 是否正在处理支付或发送验证码
    val smsCodeButtonText: String = "获取验证码",
    val isRequestSmsCodeButtonEnabled: Boolean = true,
    val countdownActive: Boolean = false, // 验证码倒计时是否激活
    val phoneNumberError: String? = null, // 手机号输入错误信息
    val smsCodeError: String? = null     // 验证码输入错误信息
) {
    /**
     * Computed on every read, so it always matches the other fields. Example: logged out, product
     * 7 selected, agreement checked, nothing processing, phone and code both non-blank and no
     * field errors gives true. A blank code or any field error gives false. When logged in, the
     * input fields are ignored.
     */
    val isPaymentButtonEnabled: Boolean
        get() = selectedProductId != null &&
                isAgreementChecked &&
                !isProcessingPaymentOrSms &&
                (isUserLoggedIn || (phoneNumberInput.isNotBlank() && smsCodeInput.isNotBlank() && phoneNumberError == null && smsCodeError == null))
}
