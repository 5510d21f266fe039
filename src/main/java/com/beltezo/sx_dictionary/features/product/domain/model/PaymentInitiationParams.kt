package com.beltezo.sx_dictionary.features.product.domain.model

// -- Payment Related Domain Models --
data class PaymentInitiationParams(
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val signType: String,
    val paySign: String,
    val orderId: String,
    val appId: String
)
