package com.beltezo.sx_dictionary.features.product.domain.model.pay

import java.math.BigDecimal

// Request DTO
data class InitiatePaymentRequestDto(
    val orderId: String,
    val subject: String,
    val amount: BigDecimal,
    val paymentMethod: String // "ALIPAY" or "WECHAT_PAY"
)
