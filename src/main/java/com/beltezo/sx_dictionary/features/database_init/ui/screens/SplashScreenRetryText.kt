/*
 * Retry label that can be called only inside a RowScope, such as a button's content.
 */
package com.beltezo.sx_dictionary.features.database_init.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SplashScreenRetryText() {
    Text("重试")
}
