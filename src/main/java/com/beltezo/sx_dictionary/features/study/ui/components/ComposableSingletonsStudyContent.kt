package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Four row-scoped label lambdas held as shared instances. Each one only emits fixed Text and
 * captures no state. Reusing one object across recompositions therefore renders the same as
 * building a fresh lambda each time.
 */
internal object ComposableSingletonsStudyContent {
    /**
     * @Composable singleton lambda (e.g.,: `val contentColor = @Composable { Color.Red }`)don't need to initialize every time
     */
    internal val unitStudyLabel: @Composable RowScope.() -> Unit = {
        Text("单元学习")
    }

    /**
     * @Composable singleton lambda (e.g.,: `val contentColor = @Composable { Color.Red }`)don't need to initialize every time
     */
    internal val unitReviewLabel: @Composable RowScope.() -> Unit = {
        Text("单元复习")
    }

    /**
     * @Composable singleton lambda (e.g.,: `val contentColor = @Composable { Color.Red }`)don't need to initialize every time
     */
    internal val todayPlanLabel: @Composable RowScope.() -> Unit = {
        Text("今日计划")
    }

    /**
     * @Composable singleton lambda (e.g.,: `val contentColor = @Composable { Color.Red }`)don't need to initialize every time
     */
    internal val adjustPlanLabel: @Composable RowScope.() -> Unit = {
        Text("调整计划")
    }
}
