/*
 * A private LazyItemScope extension that adds a fixed 16dp vertical gap between lazy list items.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.ItemSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}
