/*
 * One-off profile screen events: a toast message or a navigation route.
 */
package com.beltezo.sx_dictionary.features.profile.ui.state

sealed interface ProfileUiEvent {
    /** 显示一个系统 Toast */
    data class ShowToast(val message: String) : ProfileUiEvent

    /**
     * 请求导航到 route 指定的页面。
     */
    data class Navigate(val route: String) : ProfileUiEvent
}
