/*
 * Renders one VocabularyPlanDetails as a card and keeps no state of its own; every number shown is
 * read straight from that object. The two text buttons only forward to the caller's callbacks, so
 * what happens when history is opened or cleared is decided elsewhere. The private PlanCountItem
 * draws each of the three counters as a bold number above a small label.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

/**
 * 当前学习计划的概览卡片：词库封面与名称、掌握/学习中/未学的单词数、总进度、今日任务，
 * 以及“学习记录”和“清空记录”两个入口。
 */
@Composable
fun StudyPlanCard(
    modifier: Modifier = Modifier,
    details: VocabularyPlanDetails,
    onLearningHistoryClick: () -> Unit,
    onClearHistoryClick: () -> Unit
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Coil loads imgUrl asynchronously with a crossfade. The placeholder and the error
                // drawable are both ic_book, so a cover that is still loading or fails to load
                // shows the book icon.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(details.imgUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.ic_book)
                        .error(R.drawable.ic_book)
                        .build(),
                    contentDescription = details.vocabularyName,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives this column the width left over after the 56dp image and the
                // 12dp spacer. That makes a long plan name truncate with an ellipsis on one line
                // instead of widening the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = details.vocabularyName,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The totals line has no maxLines limit, so it can wrap on narrow screens.
                    Text(
                        text = "共 ${details.totalWords} 词 · 每日 ${details.wordsPerDay} 个新词",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // SpaceEvenly spreads the three counters across the full width whatever their digit
            // count.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                PlanCountItem(label = "已掌握", value = details.completed)
                PlanCountItem(label = "学习中", value = details.inProgress)
                PlanCountItem(label = "未学习", value = details.notStarted)
            }

            Spacer(modifier = Modifier.height(12.dp))
            // Progress counts only mastered words. For example, 30 completed of 120 total gives
            // 0.25. A total of 0 gives 0, which avoids the NaN that 0f / 0 would produce.
            val progress = if (details.totalWords > 0) {
                details.completed.toFloat() / details.totalWords
            } else {
                0f
            }
            // The clamp keeps the bar within range even if completed exceeds totalWords; for
            // example, 130 of 120 shows as 1.0.
            LinearProgressIndicator(
                progress = { progress.coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(12.dp))
            // The three figures are shown exactly as given. The task total is not derived from the
            // new and review counts.
            Text(
                text = "今日任务 ${details.dailyTaskTotalCount} 词 · 新学 ${details.newWordsLearnedToday} · 复习 ${details.reviewsCompletedToday}",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            // Both actions sit at the end of the row, with history placed before clear.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = onLearningHistoryClick) {
                    Text("学习记录")
                }
                TextButton(onClick = onClearHistoryClick) {
                    Text("清空记录")
                }
            }
        }
    }
}

/**
 * Stacks one counter value above its label, centred horizontally, so the three items line up in
 * the row above.
 */
@Composable
private fun PlanCountItem(label: String, value: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value.toString(),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
