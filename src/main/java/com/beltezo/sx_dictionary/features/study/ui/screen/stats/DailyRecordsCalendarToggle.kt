/*
 * Shows a button that asks the ViewModel to flip calendar visibility. Its icon is drawn by
 * DailyRecordsToggleIcon, which reads the same ui state, so the icon follows the visibility flag
 * after each toggle.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel

internal class DailyRecordsCalendarToggle(
    private val viewModel: DailyRecordsViewModel,
    private val uiState: State<DailyRecordsUiState>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        IconButton(
            onClick = { viewModel.toggleCalendarVisibility() },
            content = { DailyRecordsToggleIcon(uiState).invoke() },
        )
    }
}
