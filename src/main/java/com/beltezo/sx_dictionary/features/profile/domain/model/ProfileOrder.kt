/*
 * Holds one order for the profile, keeping payment status both as an enum and as display text.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

data class ProfileOrder(
    val orderId: String,
    val finalAmount: String,
    val paymentStatus: ProfilePaymentStatus,
    val paymentStatusDisplay: String,
    val createTime: String,
    val items: List<ProfileOrderItem>,
    val canBePaid: Boolean,
    val canBeDeleted: Boolean
)
