package com.beltezo.sx_dictionary.features.sync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Holder class for storing Composable lambdas to avoid unnecessary recompositions.
 */
internal object ComposableSingletonsUpdateUIKt {
    /** Content of the "update now" Button. */
    val updateNowLabel: @Composable RowScope.() -> Unit = {
        Text("立即更新")
    }

    /** Content of the "later" TextButton. */
    val laterLabel: @Composable RowScope.() -> Unit = {
        Text("以后再说")
    }
}
