/*
 * Same fields as AppPrepareOrderRequest, which OrderApiService actually takes.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

data class AppPrepareOrderRequestDto(
    val productId: Long,
    val couponCode: String? = null
)
