package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Basic information about the product being purchased, to be displayed in
 * the payment options dialog.
 */
data class PaymentProductInfo(
    val id: String,
    val name: String,
    val imageUrl: String,
    val price: Double, // Actual price
    val displayPrice: String // e.g., "¥135.00"
)
