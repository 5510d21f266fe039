/*
 * Request body for prepareOrderForPayment; couponCode may be left null.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

data class AppPrepareOrderRequest(
    val productId: Long,
    val couponCode: String? = null
)
