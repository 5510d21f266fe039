/*
 * Wraps content in MaterialTheme with a light color scheme that sets only primaryContainer, from
 * Purple80, and tertiary and onTertiary, from the colorSuccess and colorOnSuccess resources. All
 * other colors, typography and shapes keep the Material 3 defaults.
 */
package com.beltezo.sx_dictionary.features.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.core.ui.theme.Purple80

/**
 * 应用主题：MainActivity 与 UserActivity 的全部界面都包在其中。
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colorScheme = lightColorScheme(
        primaryContainer = Purple80,
        tertiary = colorResource(id = R.color.colorSuccess),
        onTertiary = colorResource(id = R.color.colorOnSuccess)
    )
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}
