/*
 * Renders the payment screen's top-bar back arrow and passes the click to the view model's
 * onNavigateBackClicked instead of popping the navigation stack itself.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel

// 支付页面顶栏的返回按钮
class PaymentBackButtonContent(private val viewModel: PaymentViewModel) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = { viewModel.onNavigateBackClicked() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    }
}
