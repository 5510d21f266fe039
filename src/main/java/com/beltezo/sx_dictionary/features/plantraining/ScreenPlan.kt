/*
 * Study plan screen that keeps no state: a heading, three fixed plan cards, and then one row of
 * three function buttons. It only reports clicks to its two callbacks.
 */
package com.beltezo.sx_dictionary.features.plantraining

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 学习计划页：计划项列表和功能按钮（学习记录、考频热力图、清空记录）。
 *
 * @param onItemSelected 点击计划项时回调其位置。
 * @param onFunctionClick 点击功能按钮时回调按钮文字。
 */
@Composable
fun ScreenPlan(
    onItemSelected: (Int) -> Unit,
    onFunctionClick: (String) -> Unit
) {
    // List order sets the positions reported to onItemSelected, so the third card reports 2.
    val planItems = listOf("计划学", "单元学", "单元复习")
    // onFunctionClick receives these exact strings, so a caller matching on them must change along
    // with any edit here.
    val functions = listOf("学习记录", "考频热力图", "清空记录")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("学习计划", style = MaterialTheme.typography.headlineSmall)
        // forEachIndexed supplies positions 0 to 2 in list order.
        planItems.forEachIndexed { position, title ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemSelected(position) }
            ) {
                Text(title, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives the three buttons equal widths across the row.
            functions.forEach { function ->
                OutlinedButton(
                    onClick = { onFunctionClick(function) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(function)
                }
            }
        }
    }
}
