/*
 * Android Studio preview that renders the user navigation host inside AppTheme on a background.
 */
package com.beltezo.sx_dictionary.features.user.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.beltezo.sx_dictionary.features.theme.AppTheme

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // 在自定义主题中运行预览
    AppTheme() {
        UserActitvityInit()
    }
}
