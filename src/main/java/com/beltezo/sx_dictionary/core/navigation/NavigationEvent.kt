package com.beltezo.sx_dictionary.core.navigation

/**
 * Closed set of one-shot navigation requests; a `when` expression over it must cover every case.
 */
sealed class NavigationEvent {
    // 导航到登录页面
    object NavigateToLogin : NavigationEvent()

    // 导航到会员购买界面
    object NavigateToMembershipPurchase : NavigationEvent()
}
