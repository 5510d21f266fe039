/*
 * A private RowScope extension that shows a fixed, short retry text inside a row.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun androidx.compose.foundation.layout.RowScope.RetryLabel() {
    Text("重试")
}
