/*
 * Lists the user actions the service allocation screen can raise: refreshing, loading the next
 * page, choosing an allocation to assign, picking a sub-user, and closing the dialog.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service

import com.beltezo.sx_dictionary.features.auth.domain.model.SubUser
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation

sealed interface ServiceAllocationEvent {
    object Refresh : ServiceAllocationEvent
    object LoadNextPage : ServiceAllocationEvent
    data class AssignClicked(val allocation: MasterAllocation) : ServiceAllocationEvent
    data class SubUserSelected(val subUser: SubUser) : ServiceAllocationEvent
    object DismissDialog : ServiceAllocationEvent
}
