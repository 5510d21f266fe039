/*
 * Loads one day's study records and summary and publishes them as a single state stream for the
 * screen. Each load cancels the previous one and marks the state as loading with the calendar
 * hidden. It then runs both use cases concurrently and writes either their results or an error
 * message. Previous-day and next-day navigation shift the selected date by one calendar day and
 * reuse the same load path. The calendar toggle only flips visibility.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailyRecordsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailySummaryUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DailyRecordsViewModel @Inject constructor(
    private val getDailyRecordsUseCase: GetDailyRecordsUseCase,
    private val getDailySummaryUseCase: GetDailySummaryUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(DailyRecordsUiState())
    val uiState: StateFlow<DailyRecordsUiState> = _uiState.asStateFlow()

    /**
     * Holds the in-flight load so a newer request can cancel it, which keeps a slow earlier load
     * from overwriting a later date's results.
     */
    private var loadJob: Job? = null

    init {
        loadRecordsForDate(System.currentTimeMillis())
    }

    fun loadRecordsForDate(dateMillis: Long) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // 开始加载，并在加载期间自动隐藏日历
            _uiState.update {
                // selectedDate is set before fetching, so day navigation pressed mid-load steps
                // from the new date. Records and summary keep their old values until replaced.
                it.copy(
                    isLoading = true,
                    selectedDate = dateMillis,
                    error = null,
                    isCalendarVisible = false
                )
            }

            try {
                val recordsDeferred = async { getDailyRecordsUseCase(dateMillis) }
                val summaryDeferred = async { getDailySummaryUseCase(dateMillis) }

                val records = recordsDeferred.await()
                val summary = summaryDeferred.await()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        records = records,
                        summary = summary,
                    )
                }
            } catch (e: Exception) {
                // Rethrown so that cancellation by a newer load ends this coroutine instead of
                // showing the error message.
                if (e is CancellationException) throw e
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = "加载记录失败"
                    )
                }
            }
        }
    }
    fun toggleCalendarVisibility() {
        val currentVisibility = _uiState.value.isCalendarVisible
        Log.d("CALENDAR_VISIBILITY", "Toggling calendar. Current state: $currentVisibility, New state: ${!currentVisibility}")
        _uiState.update {
            it.copy(isCalendarVisible = !it.isCalendarVisible)
        }
    }
    fun loadRecordsForPreviousDay() {
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = _uiState.value.selectedDate
        }
        // Calendar arithmetic keeps the time of day and rolls across month and year boundaries;
        // for example, January 1 minus one day gives December 31 of the prior year.
        currentCalendar.add(Calendar.DAY_OF_YEAR, -1)
        loadRecordsForDate(currentCalendar.timeInMillis)
    }

    fun loadRecordsForNextDay() {
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = _uiState.value.selectedDate
        }
        currentCalendar.add(Calendar.DAY_OF_YEAR, 1)
        loadRecordsForDate(currentCalendar.timeInMillis)
    }
}
