/*
 * Lists one-off results sent back from the order list: a toast message, going to login, payment
 * success or failure, and starting Alipay or WeChat Pay with their SDK parameters.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order

import com.beltezo.sx_dictionary.features.product.domain.model.pay.AliPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams

sealed interface ProfileOrderUiEvent {
    data class ShowToast(val message: String) : ProfileOrderUiEvent
    /**
     * This is an object because it carries no data, so every send is the same instance.
     */
    object NavigateToLogin : ProfileOrderUiEvent
    object PaymentSuccessful : ProfileOrderUiEvent
    data class ShowPaymentError(val message: String) : ProfileOrderUiEvent
    data class LaunchAliPay(val params: AliPaySdkParams) : ProfileOrderUiEvent
    data class LaunchWeChatPay(val params: WeChatPaySdkParams) : ProfileOrderUiEvent
}
