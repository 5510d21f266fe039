package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.state

/**
 * 会员购买 UI 事件
 * Sealed interface for one-time events (navigation, toast, etc.)
 */
sealed interface MembershipPurchaseUiEvent {
    /**
     * 显示 Toast 消息
     */
    data class ShowToast(val message: String) : MembershipPurchaseUiEvent

    /**
     * 导航到登录页面
     */
    object NavigateToLogin : MembershipPurchaseUiEvent

    /**
     * 导航到个人中心
     */
    object NavigateToProfile : MembershipPurchaseUiEvent

    /**
     * 导航到支付页面
     */
    data class NavigateToPayment(
        val productId: String,
        val productName: String,
        val finalAmount: String
    ) : MembershipPurchaseUiEvent

    /**
     * 导航到WebView
     */
    data class NavigateToWebView(val url: String) : MembershipPurchaseUiEvent

    /**
     * 返回上一页
     */
    object NavigateBack : MembershipPurchaseUiEvent
}
