/*
 * Lists the payment states a profile order can carry, UNKNOWN included.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

enum class ProfilePaymentStatus {
    PENDING,
    PAID,
    REFUNDED,
    CANCELLED,
    UNKNOWN
}
