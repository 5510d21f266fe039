/*
 * Price data pairing display strings with optional numeric values.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class PriceInfo(
    val currentPriceDisplay: String,
    val currentPriceValue: Double?,
    val originalPriceDisplay: String?,
    val originalPriceValue: Double?,
    val purchaseCount: String?
)
