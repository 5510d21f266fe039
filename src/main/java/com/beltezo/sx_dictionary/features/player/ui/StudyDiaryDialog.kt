/*
 * Read-only dialog for one lesson. It shows the given progress percentage and the total study time
 * from the behavior detail as minutes and seconds. Below that is a scrollable timeline of behavior
 * entries, or a placeholder when the timeline is empty. Only the close button and dismissing the
 * dialog reach onDismiss.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.VideoBehaviorDetailDTO

/**
 * 课时的学习详情：学习进度、累计学习时长（秒）和观看行为时间线。
 */
@Composable
fun StudyDiaryDialog(
    lessonTitle: String,
    progressPct: Int,
    data: VideoBehaviorDetailDTO,
    onDismiss: () -> Unit
) {
    // A blank lessonTitle falls back to a generic heading.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = lessonTitle.ifBlank { "学习详情" }) },
        text = {
            Column {
                // progressPct is printed as given, with no clamping to 0..100.
                Text(text = "学习进度: $progressPct%", style = MaterialTheme.typography.bodyMedium)
                // data.totalTime is in seconds and goes through formatStudySeconds.
                Text(text = "累计学习: ${formatStudySeconds(data.totalTime)}", style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(8.dp))
                HorizontalDivider()
                // An empty list shows a grey placeholder instead of an empty scroll area.
                if (data.timeline.isEmpty()) {
                    Text(
                        text = "暂无学习记录",
                        color = Color.Gray,
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                } else {
                    // Capped at 320 dp so a long timeline scrolls inside the dialog.
                    LazyColumn(modifier = Modifier.heightIn(max = 320.dp)) {
                        items(data.timeline) { entry ->
                            Column(modifier = Modifier.padding(vertical = 6.dp)) {
                                Row {
                                    Text(text = entry.time, style = MaterialTheme.typography.bodySmall, color = Color.Gray)
                                    Spacer(Modifier.width(8.dp))
                                    Text(text = entry.eventName, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold)
                                    // The weighted spacer pushes the position text to the row's
                                    // right edge.
                                    Spacer(Modifier.weight(1f))
                                    Text(text = entry.position, style = MaterialTheme.typography.bodySmall)
                                }
                                // detail is skipped when blank, while device is always printed,
                                // even if empty.
                                if (entry.detail.isNotBlank()) {
                                    Text(text = entry.detail, style = MaterialTheme.typography.bodySmall)
                                }
                                Text(text = entry.device, style = MaterialTheme.typography.labelSmall, color = Color.Gray)
                            }
                            HorizontalDivider()
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭") }
        },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Integer division: 125 gives 2 minutes and 5 seconds, shown as "2分5秒". 59 gives only "59秒", since
 * minutes are 0.
 */
private fun formatStudySeconds(totalSeconds: Int): String {
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return if (minutes > 0) "${minutes}分${seconds}秒" else "${seconds}秒"
}
