package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "学习日历卡片", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun LearningCalendarViewPreview() {
    // An empty lambda fills the required click callback, so tapping does nothing.
    LearningCalendarView(onIconClick = {})
}
