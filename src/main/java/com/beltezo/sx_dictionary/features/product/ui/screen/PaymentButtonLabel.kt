/*
 * Builds the confirm payment button's content from the shared payment UI state and shows a spinner
 * instead of the label while a payment is processing.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentUiState

// 确认支付按钮的内容：支付处理中显示进度圈，否则显示文字
class PaymentButtonLabel(private val uiState: State<PaymentUiState>) {
    /**
     * Declared as a RowScope extension so it fits where a button's row content is expected.
     * Reading uiState.value here makes it recompose when isProcessingPayment changes.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The spinner is 24dp with a thin stroke and the onPrimary color, so it fits inside the
        // button where the text would be.
        if (uiState.value.isProcessingPayment) CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
        else Text(text = "确认支付", fontWeight = FontWeight.Bold)
    }
}
