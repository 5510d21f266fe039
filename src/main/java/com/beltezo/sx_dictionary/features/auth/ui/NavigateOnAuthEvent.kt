/*
 * Turns authentication UI events into NavController calls, and invoke is the one entry point.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import androidx.navigation.NavController

/**
 * 职责：响应认证事件，执行相应的导航操作
 *
 * 遵循单一职责原则 (SRP)：
 * 只处理事件 -> 导航的转换
 */
class NavigateOnAuthEvent(
    private val navController: NavController
) {
    operator fun invoke(event: AuthUiEvent) {
        // The when has a single branch, so every event must be an AuthUiEvent.Navigate. Its route
        // goes to navigate unchanged.
        when (event) {
            // 导航事件：跳转到指定路由
            is AuthUiEvent.Navigate -> navController.navigate(event.route)
        }
    }
}
