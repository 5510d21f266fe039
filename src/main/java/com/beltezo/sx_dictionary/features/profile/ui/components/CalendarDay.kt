package com.beltezo.sx_dictionary.features.profile.ui.components

/**
 * CalendarDay - 日历上的单个日期卡片
 *
 */

data class CalendarDay(
    val dayOfMonth: String,
    val isToday: Boolean = false,
    val hasStudied: Boolean = false
)
