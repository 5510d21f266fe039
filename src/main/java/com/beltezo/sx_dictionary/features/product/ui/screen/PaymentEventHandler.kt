/*
 * Carries out payment screen UI events: launching WeChat Pay or Alipay, showing toasts and
 * navigating. Only the Alipay branch sends an outcome back, calling the view model's
 * onActualPaymentSuccess or onActualPaymentFailure from the SDK callback. The WeChat branch only
 * hands the event's params to callWeChatPaySdk. Success and back navigation go through lambdas
 * supplied by the caller, while the login redirect uses navController directly.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.core.utils.callAlipaySdk
import com.beltezo.sx_dictionary.core.utils.callWeChatPaySdk
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentUiEvent
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel

// 支付页面的 UI 事件处理
class PaymentEventHandler(
    private val context: Context,
    private val activity: Activity?,
    private val viewModel: PaymentViewModel,
    private val onPaymentSuccess: () -> Unit,
    private val onNavigateBack: () -> Unit,
    private val navController: NavController
) {
    suspend operator fun invoke(event: PaymentUiEvent) {
        when (event) {
            is PaymentUiEvent.LaunchWeChatPay -> {
                Log.i("PaymentScreen", "收到 LaunchWeChatPay 事件，准备调起微信支付SDK...")
                callWeChatPaySdk(context, event.params)
            }
            is PaymentUiEvent.LaunchAliPay -> {
                Log.i("PaymentScreen", "收到 LaunchAliPay 事件，准备调起 SDK")
                // The Alipay call needs an Activity, which may be null here. Rather than silently
                // dropping the event, the branch reports a failure to the view model and returns.
                if (activity == null) {
                    Log.e("PaymentScreen", "无法获取 Activity，无法调起支付宝")
                    viewModel.onActualPaymentFailure("支付环境错误")
                    return
                }
                // Only orderInfo is passed from the params. The callback's success flag chooses
                // which view model method runs, and on failure its message is forwarded.
                callAlipaySdk(activity, event.params.orderInfo) { success, message ->
                    if (success) {
                        viewModel.onActualPaymentSuccess()
                    } else {
                        viewModel.onActualPaymentFailure(message)
                    }
                }
            }
            is PaymentUiEvent.PaymentSuccessful -> {
                Toast.makeText(context, "支付成功！", Toast.LENGTH_SHORT).show()
                onPaymentSuccess()
            }
            is PaymentUiEvent.ShowPaymentError -> {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            is PaymentUiEvent.NavigateBack -> {
                onNavigateBack()
            }
            is PaymentUiEvent.NavigateToLogin -> {
                Log.d("PaymentScreen", "使用 Toast 提示并导航...")
                Toast.makeText(context, "请先登录再进行支付操作", Toast.LENGTH_LONG).show()
                // Pushed on top of the payment screen without popping it, so backing out of
                // auth_flow returns here.
                navController.navigate("auth_flow")
            }
        }
    }
}
