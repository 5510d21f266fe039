/*
 * Holds the back-arrow icon content as one stored lambda, so every use shares that single instance
 * instead of building a new one on each composition.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * 返回按钮的图标内容，作为共享实例供 DailyRecordsBackIcon 使用。
 */
internal object ComposableSingletonsDailyRecordsScreenKt {
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
