/*
 * Icon composables held as top-level values, so callers reuse the same lambda instances instead of
 * creating new ones on each recomposition.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The auto-mirrored arrow flips its direction in right-to-left layouts.
 */
internal val drillBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

internal val drillWordListIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Menu, contentDescription = "单词列表")
}
