/*
 * Renders one example sentence as a card, with every case-insensitive occurrence of the highlight
 * word shown bold in the primary colour, an optional Chinese line, and three icon buttons. It
 * collects three view-model flows as Compose state, so the card recomposes whenever TTS status,
 * the current utterance or audio evaluation changes. The two play buttons toggle: if this sentence
 * is being spoken at their speed they stop TTS, otherwise they ask the view model to play it. The
 * record button is disabled while evaluation runs. A private helper adds a hint for TTS states
 * that block playback.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.HearingDisabled
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSStatus
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onExamplePlay
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onExampleRecord
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onExampleSlowPlay
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.stopCurrentTTS

/**
 * 单个例句的展示与交互组件。
 * 包含中英文文本高亮，以及播放、慢速播放、录音评测三个操作图标。
 *
 * @param example 要展示的例句数据。
 * @param highlightWord 需要在例句中高亮显示的核心单词。
 * @param vm [WordLearningViewModel] 用于 TTS 和录音功能的调用。
 * @param modifier 此组件的修饰符。
 */
@Composable
fun ExampleSentenceItem(
    example: ExampleDTO,
    highlightWord: String,
    vm: WordLearningViewModel,
    modifier: Modifier = Modifier
) {
    val highlightColor = MaterialTheme.colorScheme.primary
    // These flows come from the shared view model, so every example card sees the same status, and
    // only the card whose English text matches the current utterance shows a Stop icon.
    val ttsStatus by vm.ttsStatus.collectAsState()
    val currentTTSInfo by vm.currentTTSInfo.collectAsState()
    val isEvaluating by vm.isEvaluatingAudio.collectAsState()

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            // --- 文本高亮显示 ---
            val annotatedText = buildAnnotatedString {
                // currentIndex marks the first character not yet appended. Each pass appends the
                // plain text up to the next match, then the match in bold.
                var currentIndex = 0
                val sentence = example.english
                while (currentIndex < sentence.length) {
                    // 空的高亮词无法推进索引，直接输出剩余文本
                    val startIndex = if (highlightWord.isEmpty()) -1 else sentence.indexOf(highlightWord, currentIndex, ignoreCase = true)
                    if (startIndex == -1) {
                        append(sentence.substring(currentIndex))
                        break
                    }
                    // Example: sentence "Run, run away" and highlight "run". The first match is at
                    // 0, so "" is appended, then bold "Run", and the index becomes 3. The next
                    // match is at 5, giving ", " and then bold "run", with the index at 8. No
                    // match remains, so " away" is appended.
                    append(sentence.substring(currentIndex, startIndex))
                    withStyle(style = SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) {
                        // The text is cut from the sentence, so highlighted words keep the
                        // sentence's own casing rather than that of highlightWord.
                        append(sentence.substring(startIndex, startIndex + highlightWord.length))
                    }
                    // Jumping past the whole match means overlapping occurrences are not
                    // highlighted twice. Because the word is non-empty here, the index always
                    // grows and the loop ends.
                    currentIndex = startIndex + highlightWord.length
                }
            }
            Text(
                text = annotatedText,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
            // When chinese is null, neither the spacer nor the second line is emitted.
            example.chinese?.let {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // --- 操作按钮行 ---
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // TTS 播放状态判断
                val canPlayTTS = ttsStatus == TTSStatus.READY || ttsStatus == TTSStatus.IDLE || ttsStatus == TTSStatus.SPEAKING
                // Speeds are compared exactly with 1.0f and 0.5f. Playback at any other speed, or
                // of a different text, matches neither flag, so both buttons keep their play
                // icons.
                val isPlayingNormal = ttsStatus == TTSStatus.SPEAKING && currentTTSInfo?.text == example.english && currentTTSInfo?.speed == 1.0f
                val isPlayingSlow = ttsStatus == TTSStatus.SPEAKING && currentTTSInfo?.text == example.english && currentTTSInfo?.speed == 0.5f

                val iconColors = IconButtonDefaults.iconButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary,
                    disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                )

                // 播放按钮
                IconButton(
                    onClick = {
                        if (isPlayingNormal) {
                            vm.stopCurrentTTS()
                        } else {
                            // This is reached whenever this sentence is not playing at normal
                            // speed, including while slow playback or another sentence is
                            // speaking.
                            vm.onExamplePlay(example)
                        }
                    },
                    enabled = canPlayTTS,
                    colors = iconColors
                ) {
                    Icon(
                        imageVector = if (isPlayingNormal) Icons.Filled.Stop else Icons.Filled.GraphicEq,
                        contentDescription = if(isPlayingNormal) "Stop" else "Play Example"
                    )
                }
                // 慢速播放按钮
                IconButton(
                    onClick = {
                        if (isPlayingSlow) {
                            vm.stopCurrentTTS()
                        } else {
                            vm.onExampleSlowPlay(example)
                        }
                    },
                    enabled = canPlayTTS,
                    colors = iconColors
                ) {
                    Icon(
                        imageVector = if (isPlayingSlow) Icons.Filled.Stop else Icons.Filled.Speed,
                        contentDescription = if(isPlayingSlow) "Stop" else "Play Slowly"
                    )
                }
                // 录音评测按钮
                IconButton(
                    onClick = { vm.onExampleRecord(example) },
                    enabled = !isEvaluating,
                    colors = iconColors
                ) {
                    Icon(
                        imageVector = if (isEvaluating) Icons.Filled.HearingDisabled else Icons.Filled.Mic,
                        contentDescription = "Record Comparison"
                    )
                }
            }

            // 如果 TTS 正在初始化、出错或语言不可用，显示提示信息
            StatusMessage(ttsStatus)
        }
    }
}

/**
 * Shows a centred hint line below the buttons for three TTS states, using the error colour only
 * for ERROR.
 */
@Composable
private fun StatusMessage(status: TTSStatus) {
    // The when yields a message and colour pair. Any status without a branch gets a null message,
    // so nothing is drawn for READY, IDLE or SPEAKING.
    val (message, color) = when (status) {
        TTSStatus.INITIALIZING -> "朗读引擎正在初始化..." to MaterialTheme.colorScheme.onSurfaceVariant
        TTSStatus.ERROR -> "朗读引擎错误，请稍后重试。" to MaterialTheme.colorScheme.error
        TTSStatus.LANGUAGE_UNAVAILABLE -> "当前朗读语言不可用。" to MaterialTheme.colorScheme.onSurfaceVariant
        else -> null to Color.Unspecified
    }

    message?.let {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            Text(text = it, style = MaterialTheme.typography.bodySmall, color = color)
        }
    }
}
