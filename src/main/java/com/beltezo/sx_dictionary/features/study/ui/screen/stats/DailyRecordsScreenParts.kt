/*
 * Gives the daily records screen its title, back button, calendar toggle, date picker and list
 * item as small composables. All but the title delegate to a content builder in the same package.
 * The ones that take uiState first wrap it in rememberUpdatedState, so the built content reads the
 * newest state even if it was created earlier.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailyRecord
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel

/**
 * 顶部栏标题。
 */
@Composable
fun DailyRecordsScreenTitle() {
    Text("学习记录")
}

/**
 * 顶部栏返回按钮：返回上一页。
 */
@Composable
fun DailyRecordsNavigationIcon(navController: NavController) {
    DailyRecordsBackIcon(navController).invoke()
}

/**
 * 顶部栏操作：显示/隐藏日历。
 */
@Composable
fun RowScope.DailyRecordsActions(model: DailyRecordsViewModel, uiState: DailyRecordsUiState) {
    val state = rememberUpdatedState(uiState)
    DailyRecordsCalendarToggle(model, state).invoke(this)
}

/**
 * 日历：选择日期后加载当天的记录。
 */
@Composable
fun AnimatedVisibilityScope.DailyRecordsCalendar(model: DailyRecordsViewModel, uiState: DailyRecordsUiState) {
    val state = rememberUpdatedState(uiState)
    DailyRecordsDatePicker(state, model).invoke(this)
}

/**
 * 记录列表中的一项。
 */
@Composable
fun LazyItemScope.DailyRecordsListItem(record: DailyRecord) {
    // The single record is wrapped in a one-element list and shown at index 0, which lets the
    // list-based item content render just this one record.
    DailyRecordItemContent(listOf(record)).invoke(this, 0)
}
