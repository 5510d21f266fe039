/*
 * Holds one immutable snapshot of the order list's state, which is changed by making copies.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order

import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus

/**
 * Every field has a default, so calling ProfileOrderUiState() gives an idle, empty state with no
 * tab chosen.
 */
data class ProfileOrderUiState(
    val isLoading: Boolean = false,
    val isFullScreenLoading: Boolean = false,
    val orders: List<ProfileOrder> = emptyList(),
    val error: String? = null,
    val selectedStatus: ProfilePaymentStatus? = null,
    val processingOrderId: String? = null
)
