/*
 * Shows one word's learn step from wordData, while the status tag and the index of the part being
 * played come from the view model's uiState flow. The highlighted chip follows the
 * learnDisplayMode parameter, not local state, so a chip tap only changes the view once the caller
 * passes a new mode. Each mode chooses its own word-and-phonetic section, then the shared
 * definition and example sections follow. PartsRow serves both split modes and reports clicks by
 * the part's text.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.LearnDisplayMode
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.WordStatusChip
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.ExampleSentenceItem
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.SharedWordDisplaySection
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onPlayPhoneticSymbol
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playClickedPart
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playCurrentWordAudioWithFallback

/**
 * 学习步骤：展示单词、音标、释义和例句（例句可播放、慢速播放、录音）。
 * 三种显示模式：标准（整词）、自然拼读（按拆分部分点读）、拆分发音（按音标部分点读）。
 */
@Composable
fun LearnContent(
    modifier: Modifier = Modifier,
    wordData: WordDisplayData,
    learnDisplayMode: LearnDisplayMode,
    viewModel: WordLearningViewModel
) {
    // collectAsState recomposes this content each time uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // --- 掌握状态与显示模式 ---
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            WordStatusChip(tag = uiState.currentWordStatusTag, selected = true)
            // One chip is drawn per enum entry, in declaration order.
            LearnDisplayMode.entries.forEach { mode ->
                FilterChip(
                    selected = learnDisplayMode == mode,
                    onClick = {
                        when (mode) {
                            LearnDisplayMode.DEFAULT -> viewModel.showDefaultLearnView()
                            LearnDisplayMode.NATURAL_SPELLING -> viewModel.showNaturalSpellingView()
                            // SPLIT_PRONUNCIATION goes through the general onSwitchDisplayMode
                            // with the mode itself, while the other two modes each have a
                            // dedicated view model call.
                            LearnDisplayMode.SPLIT_PRONUNCIATION -> viewModel.onSwitchDisplayMode(mode)
                        }
                    },
                    label = { Text(mode.chineseName) }
                )
            }
        }

        // --- 单词与音标 ---
        when (learnDisplayMode) {
            LearnDisplayMode.DEFAULT -> SharedWordDisplaySection(
                wordData = wordData,
                onPlayWordAudio = { viewModel.playCurrentWordAudioWithFallback() }
            )
            // When splitWordParts is empty, the whole word becomes a single part, so the row
            // always has something to tap.
            LearnDisplayMode.NATURAL_SPELLING -> PartsRow(
                parts = wordData.splitWordParts.ifEmpty { listOf(wordData.word) },
                highlightedIndex = uiState.currentlyPlayingPartIndex,
                onPartClick = { part -> viewModel.playClickedPart(part) },
                onPlayWord = { viewModel.playCurrentWordAudioWithFallback() }
            )
            // Parts fall back from UK phonetic parts to US parts to the full pronunciation string.
            // Index -1 matches no part, so nothing is highlighted in this mode.
            LearnDisplayMode.SPLIT_PRONUNCIATION -> PartsRow(
                parts = wordData.splitUkPhoneticParts.ifEmpty { wordData.splitUsPhoneticParts }
                    .ifEmpty { listOf(wordData.pronunciation) },
                highlightedIndex = -1,
                onPartClick = { part -> viewModel.onPlayPhoneticSymbol(part) },
                onPlayWord = { viewModel.playCurrentWordAudioWithFallback() }
            )
        }

        // --- 释义 ---
        val definitionLines = remember(wordData.definition) {
            // Splits on both the ASCII ';' and the full-width '；', then trims and drops blanks.
            // For example, "n. 苹果; 苹果树；" becomes ["n. 苹果", "苹果树"]. The result is recomputed only
            // when the definition string changes.
            wordData.definition.split(';', '；').map { it.trim() }.filter { it.isNotEmpty() }
        }
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            definitionLines.forEach { line ->
                Text(text = line, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
            }
        }

        // --- 例句 ---
        if (wordData.exampleSentences.isNotEmpty()) {
            Text(
                text = "例句",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // Each sentence item gets the word to highlight and the view model, so playback and
            // recording are handled inside it.
            wordData.exampleSentences.forEach { example ->
                ExampleSentenceItem(example = example, highlightWord = wordData.word, vm = viewModel)
            }
        }
    }
}

/** 可点读的部分（拼读块或音标块），正在播放的部分高亮。 */
@Composable
private fun PartsRow(
    parts: List<String>,
    highlightedIndex: Int,
    onPartClick: (String) -> Unit,
    onPlayWord: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping sends the part's text, not its index, so two parts with the same text trigger
        // the same playback.
        parts.forEachIndexed { index, part ->
            Text(
                text = part,
                modifier = Modifier
                    .clickable { onPartClick(part) }
                    .padding(horizontal = 4.dp),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = when {
                    // The playing part takes tertiary. The others alternate by index, even ones
                    // primary and odd ones secondary. For example, parts ["ap", "ple"] with index
                    // 1 playing show "ap" in primary and "ple" in tertiary.
                    index == highlightedIndex -> MaterialTheme.colorScheme.tertiary
                    index % 2 == 0 -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.secondary
                }
            )
        }
        // The speaker button always plays the whole word, whichever part is highlighted.
        IconButton(onClick = onPlayWord) {
            Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "Play word pronunciation", tint = MaterialTheme.colorScheme.primary)
        }
    }
}
