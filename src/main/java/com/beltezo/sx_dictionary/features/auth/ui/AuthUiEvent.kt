package com.beltezo.sx_dictionary.features.auth.ui

/**
 * UI 事件，用于处理一次性的 UI 操作，例如导航。
 */
sealed class AuthUiEvent {
    /**
     * 表示一个导航事件
     * @param route 要导航到的目标路由
     */
    data class Navigate(val route: String) : AuthUiEvent()
}
