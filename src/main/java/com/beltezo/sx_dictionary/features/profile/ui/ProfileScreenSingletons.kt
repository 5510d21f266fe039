/*
 * Holds composable lambdas as fields of one object, so each is created once and every caller
 * reuses the same instance: three empty slots, a title and two back-arrow icons.
 */
package com.beltezo.sx_dictionary.features.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** ProfileScreen 使用的 Composable lambda 单例。 */
internal object ProfileScreenSingletons {
    val emptyContent: @Composable (() -> Unit) = { }
    val emptyContent2: @Composable (() -> Unit) = { }
    /**
     * The RowScope receiver means this lambda fits only RowScope content slots; it draws a fixed
     * semibold 16sp title.
     */
    val profileTitle: @Composable (RowScope.() -> Unit) = {
        androidx.compose.material3.Text(
            "个人档案",
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            fontSize = 16.sp,
        )
    }
    val emptyContent3: @Composable (() -> Unit) = {
    }

    /**
     * The content description labels the arrow for screen readers; backIcon2 draws the same icon
     * as a separate instance.
     */
    val backIcon: @Composable
    (() -> Unit) = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }

    val backIcon2: @Composable
    (() -> Unit) = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }
}
