/*
 * Captures the service allocation screen state as one immutable value, which starts with
 * full-screen loading on, no dialog shown and every list empty.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service

import com.beltezo.sx_dictionary.features.auth.domain.model.SubUser
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation

data class ServiceAllocationUiState(
    val isLoading: Boolean = false,
    val isFullScreenLoading: Boolean = true,

    val allocations: List<MasterAllocation> = emptyList(),
    val error: String? = null,

    val showSubUserDialog: Boolean = false,
    val isDialogLoading: Boolean = false,
    val allocationToAssign: MasterAllocation? = null,

    val availableSubUsers: List<SubUser> = emptyList(),

    val processingAllocationId: Long? = null
)
