/*
 * Picks the toggle button's icon from the calendar flag in the ui state. It shows Close while the
 * calendar is visible and DateRange while it is hidden. Reading uiState.value here makes the icon
 * recompose when the flag changes. The content description stays the same in both states.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsUiState

internal class DailyRecordsToggleIcon(
    private val uiState: State<DailyRecordsUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = if (uiState.value.isCalendarVisible) {
                Icons.Default.Close
            } else {
                Icons.Default.DateRange
            },
            contentDescription = "选择日期",
        )
    }
}
