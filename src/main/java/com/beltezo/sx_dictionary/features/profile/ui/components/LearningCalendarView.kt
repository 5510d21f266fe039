/*
 * Renders a white rounded card holding a horizontal row of day cells, with a full-width button
 * below that calls onCalendarClick. Each CalendarDay in the list goes to CalendarDayItem. That
 * function picks background, text colour, border and font weight from only two flags, isToday and
 * hasStudied. When the caller passes no list, sampleCalendarDays supplies seven fixed entries, and
 * the preview uses the same data.
 */
package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only onCalendarClick is required, so a call with no list draws the sample days. The modifier
 * applies to the outer card before its own size, clip, background and padding.
 */
@Composable
fun LearningCalendarView(
    list: List<CalendarDay> = sampleCalendarDays(),
    onCalendarClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 日历内容列表
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Items have no key, so cells are identified by position. An empty list leaves the row
            // blank while the button still shows. SpaceBetween spreads the cells only when they
            // fit in the width; otherwise the row scrolls.
            items(list) {
                CalendarDayItem(it)
            }
        }
        
        // This gap separates the day row from the button and is the only vertical spacing inside
        // the card apart from its 16.dp padding.
        Spacer(modifier = Modifier.height(12.dp))
        
        // 底部按钮
        Button(
            onClick = onCalendarClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFF3E0), // 浅橙色背景
                contentColor = Color(0xFFE65100) // 橙色文字
            )
        ) {
            Text("笔记 · 答案 · 学习日历", fontSize = 14.sp)
        }
    }
}

@Composable
private fun CalendarDayItem(day: CalendarDay) {
    // Branch order matters: the combined case must come first, or a studied today would match the
    // plain isToday branch. In the sample, the "今" entry has both flags and gets primary here and
    // onPrimary text below.
    val backgroundColor = when {
        day.isToday && day.hasStudied -> MaterialTheme.colorScheme.primary
        day.isToday -> MaterialTheme.colorScheme.primaryContainer
        day.hasStudied -> Color(0xFFFFF3E0) // 浅橙色背景表示学习过
        else -> Color.Transparent // 未学习时无背景
    }

    // These branches mirror the background ones case for case, so each text colour matches the
    // fill it sits on.
    val textColor = when {
        day.isToday && day.hasStudied -> MaterialTheme.colorScheme.onPrimary
        day.isToday -> MaterialTheme.colorScheme.onPrimaryContainer
        day.hasStudied -> Color(0xFFE65100) // 橙色文字表示学习过
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }

    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .border(
                width = 1.dp,
                color = when {
                    // Only a today that is not yet studied gets a visible ring, drawn around its
                    // primaryContainer fill; every other case uses a transparent border.
                    day.isToday && !day.hasStudied -> MaterialTheme.colorScheme.primary
                    else -> Color.Transparent
                },
                shape = CircleShape
            )
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Any flagged day is bold, so both today and studied days stand out even where colours are
        // close.
        Text(
            text = day.dayOfMonth,
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            fontWeight = if (day.isToday || day.hasStudied) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * Labels are plain strings, so today can show "今" in place of a number, as the fourth entry does
 * here.
 */
private fun sampleCalendarDays(): List<CalendarDay> {
    return listOf(
        CalendarDay("03"),
        CalendarDay("04", hasStudied = true),
        CalendarDay("05"),
        CalendarDay("今", isToday = true, hasStudied = true),
        CalendarDay("07", hasStudied = true),
        CalendarDay("08"),
        CalendarDay("09"),
    )
}

// ------------------------------------ Preview ------------------------------------

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun LearningCalendarViewPreview() {
    MaterialTheme {
        LearningCalendarView(
            list = sampleCalendarDays(),
            onCalendarClick = {}
        )
    }
}
