package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Keeps the row-scoped label lambda as one shared instance that every composition reuses instead
 * of allocating a new one.
 */
internal object ComposableSingletonsCourseSelectionSection {
    /**
     * @Composable singleton lambda (e.g.,: `val contentColor = @Composable { Color.Red }`)don't need to initialize every time
     */
    internal val browseCoursesLabel: @Composable RowScope.() -> Unit = {
        Text("浏览和选择词库")
    }
}
