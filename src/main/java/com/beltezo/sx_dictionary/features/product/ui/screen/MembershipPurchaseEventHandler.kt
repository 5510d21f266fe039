/*
 * Turns membership purchase UI events into navigation calls and toasts, with one branch of an
 * exhaustive when for each event. Most branches use fixed route strings, while the web view and
 * payment targets get their routes from AppRoutes, built from the event's own fields.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.state.MembershipPurchaseUiEvent

// 会员购买页面的 UI 事件处理
class MembershipPurchaseEventHandler(
    private val navController: NavController,
    private val context: Context
) {
    suspend operator fun invoke(event: MembershipPurchaseUiEvent) {
        when (event) {
            is MembershipPurchaseUiEvent.NavigateBack ->
                navController.popBackStack()
            is MembershipPurchaseUiEvent.NavigateToProfile ->
                navController.navigate("profile_flow") {
                    // Pops every entry up to and including the graph's start destination, so
                    // pressing back in the profile flow does not return to the purchase screen.
                    popUpTo(navController.graph.startDestinationId) {inclusive = true}
                    // Stops a second profile_flow entry from being stacked if one is already on
                    // top.
                    launchSingleTop = true
                }
            is MembershipPurchaseUiEvent.ShowToast ->
                Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            is MembershipPurchaseUiEvent.NavigateToLogin -> {
                Log.d("PaymentScreen", "使用 Toast 提示并导航...")
                Toast.makeText(context, "请先登录再进行支付操作", Toast.LENGTH_LONG).show()
                // The route is pushed without popping anything, so leaving auth_flow comes back to
                // this purchase screen.
                navController.navigate("auth_flow")
            }
            is MembershipPurchaseUiEvent.NavigateToWebView ->
                navController.navigate(AppRoutes.General.webview(event.url))
            is MembershipPurchaseUiEvent.NavigateToPayment ->
                navController.navigate(
                    AppRoutes.Product.payment(event.productId, event.productName, event.finalAmount)
                )
        }
    }
}
