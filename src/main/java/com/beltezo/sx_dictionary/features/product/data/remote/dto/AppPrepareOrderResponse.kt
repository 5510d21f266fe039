package com.beltezo.sx_dictionary.features.product.data.remote.dto

/**
 * Twin of AppPrepareOrderResponseDto (which OrderApiService returns), with amount as a Double.
 */
data class AppPrepareOrderResponse(
    val orderId: String,
    val subject: String,
    val amount: Double
)
