/*
 * Fixed labels held as top-level RowScope content lambdas, so they fit a button's content slot and
 * are not recreated on recomposition.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.full_study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val fullStudyRestartButtonContent: @Composable RowScope.() -> Unit = {
    Text("再学一遍")
}

internal val fullStudyBackToListButtonContent: @Composable RowScope.() -> Unit = {
    Text("返回列表")
}

internal val fullStudyRetryButtonContent: @Composable RowScope.() -> Unit = {
    Text("重试")
}
