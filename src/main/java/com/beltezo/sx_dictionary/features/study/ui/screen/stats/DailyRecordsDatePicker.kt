/*
 * Shows a date picker seeded from the ui state's selected date. When the user picks a different
 * day, the ViewModel reloads records for it. The picker keeps its own state, and changes flow out
 * to the ViewModel through a keyed effect.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel

internal class DailyRecordsDatePicker(
    private val uiState: State<DailyRecordsUiState>,
    private val viewModel: DailyRecordsViewModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The initial date is read only when this state is first remembered, so later changes to
        // uiState do not move the picker.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = uiState.value.selectedDate,
        )

        // 监听日期选择变化，通知 ViewModel 重新加载数据
        LaunchedEffect(datePickerState.selectedDateMillis) {
            datePickerState.selectedDateMillis?.let { newDate ->
                // 只有当日期确实发生变化时才调用 ViewModel；选择器报告的是当天的 UTC 零点，故按天比较
                if (newDate / 86_400_000 != uiState.value.selectedDate / 86_400_000) {
                    viewModel.loadRecordsForDate(newDate)
                }
            }
        }

        DatePicker(
            state = datePickerState,
            modifier = Modifier.padding(horizontal = 16.dp),
            title = null,
            headline = null,
            showModeToggle = false,
        )
    }
}
