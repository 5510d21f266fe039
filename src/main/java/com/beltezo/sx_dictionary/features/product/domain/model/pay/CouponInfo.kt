package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Nothing here ties displayDiscount to discountAmount, so both must be set consistently.
 */
data class CouponInfo(
    val id: String,
    val description: String,
    val discountAmount: Double, // The amount the coupon reduces the price by
    val displayDiscount: String // e.g., "-¥14"
)
