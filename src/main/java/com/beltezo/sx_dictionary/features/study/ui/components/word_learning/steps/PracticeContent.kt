/*
 * Draws the choice step from the options and uiState passed in and keeps no state of its own. Its
 * only logic maps each option's selectionState to what PracticeOptionItem shows. A tap sends the
 * original, unmapped option to onOptionSelected, and the speaker button requests audio for
 * wordData.wordId.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeOption
import com.beltezo.sx_dictionary.features.study.domain.model.SelectionState
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.domain.model.WordLearningUiState
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.PracticeOptionItem

/**
 * 选择步骤：听单词，从选项中选出正确的释义。
 * 选错时，所选项标为 INCORRECT，正确项同时显示为 CORRECT，片刻后重置再选。
 */
@Composable
fun PracticeContent(
    modifier: Modifier = Modifier,
    wordData: WordDisplayData,
    practiceOptions: List<PracticeOption>,
    onOptionSelected: (PracticeOption) -> Unit,
    onPlayAudioForAnyWord: (Int) -> Unit,
    uiState: WordLearningUiState
) {
    // Answered once any option left NONE; the picked one is the INCORRECT one, or else the CORRECT one.
    val answered = practiceOptions.any { it.selectionState != SelectionState.NONE }
    // When an INCORRECT option exists, the CORRECT option is the revealed answer and not the
    // user's pick.
    val wrongPicked = practiceOptions.any { it.selectionState == SelectionState.INCORRECT }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = wordData.word,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
            IconButton(onClick = { onPlayAudioForAnyWord(wordData.wordId) }) {
                Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "Play word pronunciation", tint = MaterialTheme.colorScheme.primary)
            }
        }
        Text(
            text = "请选择正确的释义",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The user's pick is displayed as SELECTED. With states [NONE, INCORRECT, CORRECT], the
        // second option shows SELECTED and the third stays CORRECT. With only a CORRECT option,
        // that option shows SELECTED.
        practiceOptions.forEach { option ->
            val picked = option.selectionState == SelectionState.INCORRECT ||
                (option.selectionState == SelectionState.CORRECT && !wrongPicked)
            PracticeOptionItem(
                option = if (picked) option.copy(selectionState = SelectionState.SELECTED) else option,
                onClick = { onOptionSelected(option) },
                finalAnswer = answered,
                isCorrect = option.isCorrectAnswer,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The feedback line appears in the error colour only while uiState holds a non-null
        // message.
        uiState.feedbackMessage?.let {
            Text(text = it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)
        }
    }
}
