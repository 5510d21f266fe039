/*
 * Renders the back arrow in the membership purchase top bar. A click does not navigate by itself;
 * it calls the view model's onBackClicked, and the view model decides what happens next.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel

// 会员购买页面顶栏的返回按钮
class MembershipPurchaseBackButtonContent(private val viewModel: MembershipPurchaseViewModel) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = { viewModel.onBackClicked() }) { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    }
}
