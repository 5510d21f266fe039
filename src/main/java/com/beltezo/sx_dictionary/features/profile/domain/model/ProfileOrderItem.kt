/*
 * One order line: product, quantity and an optional cover image URL.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

data class ProfileOrderItem(
    val productId: Long,
    val productName: String,
    val quantity: Int,
    val coverImageUrl: String?
)
