/*
 * Lays out training actions in rows of four and passes a tapped action unchanged to
 * onTrainingItemClick. getSampleTrainingItems supplies a fixed list of ten actions: four drills
 * tied to learning steps, two navigation targets and four feature entries.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep

/**
 * “训练功能”区域：每行四个训练项的网格。
 */
@Composable
fun WordTrainingSection(
    trainingItems: List<TrainingAction>,
    onTrainingItemClick: (TrainingAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = "训练功能",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.height(12.dp))
        // chunked(4) splits the ten sample items into rows of 4, 4 and 2. The last row then gets
        // two filler spacers.
        trainingItems.chunked(4).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each item and each filler has weight 1, so every cell takes a quarter of the row
                // width minus the 8dp gaps.
                rowItems.forEach { item ->
                    TrainingGridItem(
                        action = item,
                        onClick = { onTrainingItemClick(item) },
                        modifier = Modifier.weight(1f)
                    )
                }
                // 不满一行时补空位，保持每项宽度一致
                repeat(4 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            // This spacing follows every row, the last one included.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * 训练网格的内容：每个有活动类型的学习步骤一个专项训练，加上错题本、词汇测试和其他功能。
 */
fun getSampleTrainingItems(): List<TrainingAction> = listOf(
    TrainingAction.DrillAction("跟读训练", LearningStep.READ, R.drawable.ic_training_listen),
    TrainingAction.DrillAction("听选训练", LearningStep.PRACTICE, R.drawable.ic_training_audio_select),
    TrainingAction.DrillAction("拼读训练", LearningStep.BREAKDOWN, R.drawable.ic_training_spelling),
    TrainingAction.DrillAction("拼写训练", LearningStep.SPELL, R.drawable.ic_training_dictation),
    TrainingAction.NavigateAction(R.drawable.ic_training_wordbook, "错题本", "screen/mistake_book"),
    TrainingAction.NavigateAction(R.drawable.ic_training_special, "词汇测试", "screen/vocabulary_test"),
    TrainingAction.FeatureAction(R.drawable.ic_training_translate, "翻译练习"),
    TrainingAction.FeatureAction(R.drawable.ic_training_compose, "写作练习"),
    TrainingAction.FeatureAction(R.drawable.ic_training_games, "单词游戏"),
    TrainingAction.FeatureAction(R.drawable.ic_training_export_pdf, "导出PDF")
)
