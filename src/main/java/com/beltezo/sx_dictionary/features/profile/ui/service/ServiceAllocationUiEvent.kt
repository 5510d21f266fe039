package com.beltezo.sx_dictionary.features.profile.ui.service

/**
 * One-off UI events of the service allocation screen.
 */
sealed interface ServiceAllocationUiEvent {
    /** 显示一个系统 Toast */
    data class ShowToast(val message: String) : ServiceAllocationUiEvent
}
