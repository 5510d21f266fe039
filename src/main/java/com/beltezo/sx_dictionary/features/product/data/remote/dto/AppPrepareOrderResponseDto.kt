/*
 * Order preparation result; BigDecimal keeps the amount's decimal digits exact.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import java.math.BigDecimal

data class AppPrepareOrderResponseDto(
    val orderId: String,
    val subject: String,
    val amount: BigDecimal
)
