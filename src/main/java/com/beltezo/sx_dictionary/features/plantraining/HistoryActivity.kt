package com.beltezo.sx_dictionary.features.plantraining

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 学习记录页：按日期列出学习记录（日期、用时、内容）。
 */
class HistoryActivity : ComponentActivity() {

    private val records = mutableListOf<LearningRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HistoryScreen(records)
        }
    }
}

@Composable
private fun HistoryScreen(records: List<LearningRecord>) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text("学习记录", style = MaterialTheme.typography.headlineSmall)
        if (records.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("暂无学习记录", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(records) { record ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(record.date, style = MaterialTheme.typography.titleSmall)
                            Text("用时 ${record.duration} 分钟 · ${record.content}", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}
