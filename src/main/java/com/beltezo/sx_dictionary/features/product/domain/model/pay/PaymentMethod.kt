package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Represents a payment option the user can choose.
 */
enum class PaymentMethod(val displayName: String, val id: String) { // id corresponds to backend strings
    /**
     * id must match the paymentMethod strings sent in InitiatePaymentRequestDto.
     */
    ALIPAY("支付宝支付", "ALIPAY"),
    WECHAT_PAY("微信支付", "WECHAT_PAY"),
}
