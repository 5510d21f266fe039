/*
 * Immutable snapshot of the daily-records screen: the selected day in epoch milliseconds, its
 * loaded records and summary, loading and error flags, and calendar visibility.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats

import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailyRecord
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailySummary

data class DailyRecordsUiState(
    val isLoading: Boolean = false,
    val selectedDate: Long = System.currentTimeMillis(), // 默认为今天
    val summary: DailySummary? = null,
    val isCalendarVisible: Boolean = true, // 日历可见性状态
    val records: List<DailyRecord> = emptyList(),
    val error: String? = null
)
