package com.beltezo.sx_dictionary.features.study.ui.screen.units

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Compose singletons hoisted from [UnitWordListScreen].
 */
internal object ComposableSingletonsUnitWordListScreenKt {
    /** Arrow-back navigation icon. */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }

    /** Empty actions slot of the top app bar. */
    internal val topAppBarAction: @Composable RowScope.() -> Unit = { /* empty */ }

    /** "开始学习" button label text. */
    internal val startLearningLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "开始学习",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
