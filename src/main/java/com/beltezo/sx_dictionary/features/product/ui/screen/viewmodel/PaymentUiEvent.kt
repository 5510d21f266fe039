/*
 * Defines the one-off events the payment view model sends to the UI: launching the Alipay or
 * WeChat Pay SDK, reporting success or an error, and navigating away.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import com.beltezo.sx_dictionary.features.product.domain.model.pay.AliPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams

/**
 * Sealed, so a `when` over these events can be exhaustive without an else branch.
 */
sealed interface PaymentUiEvent {
    data class LaunchAliPay(val params: AliPaySdkParams) : PaymentUiEvent
    data class LaunchWeChatPay(val params: WeChatPaySdkParams) : PaymentUiEvent
    object PaymentSuccessful : PaymentUiEvent
    data class ShowPaymentError(val message: String) : PaymentUiEvent
    object NavigateToLogin : PaymentUiEvent
    object NavigateBack : PaymentUiEvent
}
