/*
 * Draws a bold, full-width section title with 16dp horizontal and 12dp vertical padding, giving
 * every list section the same heading.
 */
package com.beltezo.sx_dictionary.features.product.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 课程列表中的分区标题。
 */
@Composable
fun SectionHeader(title: String) {
    // fillMaxWidth makes the padded text span the row, so headings line up at the same left inset
    // whatever their length.
    Text(
        text = title,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
