package com.beltezo.sx_dictionary.features.product.data.remote.dto

/**
 * OrderApiService returns this type, whose amount is a Double, not BigDecimal.
 */
data class AppPrepareOrderResponse(
    val orderId: String,
    val subject: String,
    val amount: Double
)
