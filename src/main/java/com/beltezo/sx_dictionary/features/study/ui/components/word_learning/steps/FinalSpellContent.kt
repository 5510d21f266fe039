/*
 * Renders the last spelling step of word learning: a short meaning hint, a replay button, a row of
 * letter slots that mirror the view model's fill state, and a keyboard or handwriting panel below
 * it. FinalSpellContent reads WordLearningUiState on each recomposition and sends every key,
 * clear, confirm and mode-switch tap to WordLearningViewModel, so the typed input is held in the
 * view model and not in this composable. SpellInputArea styles each slot from the target word's
 * character at the same index, and shows a check or cross while feedback is set. A LaunchedEffect
 * holds each result for 400 ms, then resets it and, after a wrong answer, clears the input.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.FeedbackState
import com.beltezo.sx_dictionary.features.study.domain.model.WordLearningUiState
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.CustomKeyboard
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playCurrentWordAudioWithFallback
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onCharTyped
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onSpellBackspace
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onSpellClear
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onSpellConfirm

import kotlinx.coroutines.delay

/**
 * Needs uiState.currentWordData to draw anything. It sizes the slots from the word's length, and
 * the isHandwritingInputActive flag swaps the middle input area and the bottom controls together.
 */
@Composable
fun FinalSpellContent(
    modifier: Modifier = Modifier,
    uiState: WordLearningUiState,
    vm: WordLearningViewModel
) {
    val currentWordData = uiState.currentWordData
    // Without word data there is nothing to spell, so an error text fills the space and the early
    // return skips the effect and all input controls.
    if (currentWordData == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.word_data_unavailable), color = MaterialTheme.colorScheme.error)
        }
        return
    }

    // --- 计算动态样式 ---
    val wordToSpell = currentWordData.word
    // Counts letters only, so the spaces in a phrase don't push it into a smaller tier: "ice
    // cream" counts 8, not 9.
    val charCount = remember(wordToSpell) { wordToSpell.filter { !it.isWhitespace() }.length }

    // 1. 根据单词长度决定输入框尺寸
    val boxWidth: Dp
    val boxHeight: Dp
    val fontSize: TextUnit
    // Thresholds are strict. 8 letters gets 26 by 50 dp boxes at 28 sp, and exactly 10 letters
    // still uses this largest tier. 11 letters gets 22 by 48 dp at 24 sp, and 16 or more gets 18
    // by 44 dp at 20 sp.
    when {
        charCount > 15 -> { boxWidth = 18.dp; boxHeight = 44.dp; fontSize = 20.sp }
        charCount > 10 -> { boxWidth = 22.dp; boxHeight = 48.dp; fontSize = 24.sp }
        else -> { boxWidth = 26.dp; boxHeight = 50.dp; fontSize = 28.sp }
    }

    // 2. 根据单词长度决定输入框之间的间距
    val spaceWidth: Dp = remember(boxWidth) {
        // Keyed on boxWidth, which changes exactly when charCount crosses the same 10 and 15
        // thresholds, so the cached gap of 4, 3 or 2 dp stays matched to the box tier.
        when {
            charCount > 15 -> 2.dp
            charCount > 10 -> 3.dp
            else -> 4.dp
        }
    }

    // 拼写结果处理逻辑
    LaunchedEffect(uiState.spellFeedbackState) {
        // The effect restarts on every change of spellFeedbackState, which cancels any pending
        // delay. If the reset brings the state back to None, the restarted effect sees None and
        // does nothing, so it does not loop.
        val state = uiState.spellFeedbackState
        if (state != FeedbackState.None) {
            // Clearing waits until after this pause, so a wrong answer stays visible next to its
            // cross before the slots empty.
            delay(400)
            vm.resetSpellFeedback()
            if (state == FeedbackState.Incorrect) {
                vm.onSpellClear()
            }
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight 1 gives this section the height the bottom controls leave, which keeps the
        // controls pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // --- 显示第一个定义作为拼写提示 ---
            val firstDefinition = currentWordData.definition
                .split(Regex("[;,；]"))
                .firstOrNull()
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            
            // The hint is the first part of the definition, split at an ASCII comma, an ASCII
            // semicolon or a full-width semicolon, then trimmed: "to run, to flee" gives "to run".
            // A blank first part falls back to the generic prompt. The result is cut to 40
            // characters before maxLines adds any ellipsis.
            val displayHint = (firstDefinition ?: stringResource(R.string.please_spell_word)).take(40)
            
            Text(
                text = displayHint,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, // 确保过长也有省略号
                modifier = Modifier.padding(bottom = 8.dp)
            )
            
            IconButton(
                onClick = { vm.playCurrentWordAudioWithFallback() },
                modifier = Modifier.size(48.dp),
                colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.primary)
            ) {
                Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "播放单词")
            }

            Box(
                modifier = Modifier
                    .weight(1f) // 拥有权重以提供约束
                    .fillMaxWidth() // 填充宽度以传递确定的约束
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Handwriting passes recognised text to onSpellInputChanged as one string.
                // Keyboard mode instead feeds characters one at a time through onCharTyped.
                if (uiState.isHandwritingInputActive) {
                    HandwritingInputArea(
                        modifier = Modifier.fillMaxWidth().aspectRatio(2.5f),
                        onResult = { handwrittenText -> vm.onSpellInputChanged(handwrittenText) }
                    )
                } else {
                    SpellInputArea(
                        uiState = uiState, 
                        boxWidth = boxWidth,
                        boxHeight = boxHeight,
                        fontSize = fontSize,
                        spaceWidth = spaceWidth
                    )
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon shows the mode a tap switches to: a keyboard while handwriting is active, a
            // pen otherwise.
            IconButton(onClick = { vm.toggleInputMode() }) {
                Icon(
                    imageVector = if (uiState.isHandwritingInputActive) Icons.Default.Keyboard else Icons.Default.Edit,
                    contentDescription = stringResource(if (uiState.isHandwritingInputActive) R.string.switch_to_keyboard else R.string.switch_to_handwriting),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // Both panels end in the same onSpellClear and onSpellConfirm calls, so checking an
            // answer works the same way in either mode.
            if (uiState.isHandwritingInputActive) {
                HandwritingControls(
                    onClear = { vm.onSpellClear() },
                    onConfirm = { vm.onSpellConfirm() }
                )
            } else {
                // allowedSpellChars decides which letter keys are offered. The space key types ' '
                // through the same onCharTyped path as letters.
                CustomKeyboard(
                    modifier = Modifier.fillMaxWidth(),
                    allowedChars = uiState.allowedSpellChars,
                    onCharClick = { char -> vm.onCharTyped(char) },
                    onBackspaceClick = { vm.onSpellBackspace() },
                    onSpaceClick = { vm.onCharTyped(' ') },
                    onConfirmClick = { vm.onSpellConfirm() }
                )
            }
        }
    }
}

/**
 * Draws one cell per entry of spellInputFillState, where a null entry is a position not yet
 * filled. Each cell's kind comes from the word's character at that index.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SpellInputArea(
    modifier: Modifier = Modifier,
    uiState: WordLearningUiState,
    boxWidth: Dp,
    boxHeight: Dp,
    fontSize: TextUnit,
    spaceWidth: Dp
) {
    val wordToSpell = uiState.currentWordData?.word ?: ""
    val currentInput = uiState.spellInputFillState

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spaceWidth, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
            ) {

                val lineColor = MaterialTheme.colorScheme.outline
                val lineThickness = 1.dp

                // Iteration follows the fill state, not the word. Any position past the word's end
                // gets a null target and is drawn as an ordinary letter slot.
                currentInput.forEachIndexed { index, char ->
                    val targetChar = wordToSpell.getOrNull(index)
                    val isHyphen = targetChar == '-'
                    val isSpace = targetChar?.isWhitespace() == true

                    when {
                        // A hyphen position always shows a fixed dash, whatever the fill state
                        // holds there.
                        isHyphen -> {
                            Box(
                                modifier = Modifier.width(boxWidth).height(boxHeight),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "-",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.headlineMedium.copy(fontSize = fontSize),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // A space in the word becomes a gap one box wide, with no underline,
                        // between the words of a phrase.
                        isSpace -> {
                            Spacer(modifier = Modifier.width(boxWidth))
                        }
                        else -> {
                            Box(
                                modifier = Modifier
                                    .width(boxWidth)
                                    .height(boxHeight)
                                    .drawBehind {
                                        // 在框底部绘制下划线
                                        val strokeWidth = lineThickness.toPx()
                                        // Shifting up by half the stroke keeps the whole line
                                        // inside the box. At density 3 the 1 dp line is 3 px wide
                                        // and is drawn at height minus 1.5 px.
                                        val y = size.height - strokeWidth / 2
                                        drawLine(
                                            color = lineColor,
                                            start = Offset(0f, y),
                                            end = Offset(size.width, y),
                                            strokeWidth = strokeWidth,
                                            cap = StrokeCap.Square
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // A typed letter takes the target letter's case: typing 'a' where
                                // the word has 'A' shows 'A'. Where the target is lowercase or
                                // missing, the letter is lowercased.
                                val displayChar = char?.let { if (targetChar?.isUpperCase() == true) it.uppercaseChar() else it.lowercaseChar() }
                                Text(
                                    text = displayChar?.toString() ?: "", // 未输入时显示空文本
                                    color = if (char == null) Color.Transparent else MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.headlineMedium.copy(fontSize = fontSize),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }

            // 反馈图标 (位于输入区域下方)
            var lastFeedbackState by remember { mutableStateOf<FeedbackState>(FeedbackState.Correct) }
            // Holds the last result other than None, set during composition. While the icon fades
            // out after feedback returns to None, it keeps its check or cross instead of flipping.
            // The initial Correct is never shown, because the icon only becomes visible after this
            // assignment.
            if (uiState.spellFeedbackState != FeedbackState.None) {
                lastFeedbackState = uiState.spellFeedbackState
            }

            // Fades in over 200 ms and out over 500 ms. With the 400 ms delay above, the icon is
            // fully shown for about 200 ms before the reset starts its fade.
            AnimatedVisibility(
                visible = uiState.spellFeedbackState != FeedbackState.None,
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(500))
            ) {
                val isCorrect = lastFeedbackState == FeedbackState.Correct
                Icon(
                    imageVector = if (isCorrect) Icons.Default.CheckCircle else Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(top = 16.dp),
                    tint = if (isCorrect) colorResource(R.color.colorSuccess) else MaterialTheme.colorScheme.error
                )
            }
        }
    }
}

@Composable
private fun HandwritingControls(
    onClear: () -> Unit,
    onConfirm: () -> Unit
) {
    // Clear and confirm buttons for handwriting mode, spaced evenly across the width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedButton(onClick = onClear) { Text("清空") }
        Button(onClick = onConfirm) { Text("确认") }
    }
}

/**
 * Draws an outlined box with placeholder text. Its size and shape come from the caller's modifier,
 * which FinalSpellContent sets to full width at a 2.5 to 1 ratio.
 */
@Composable
fun HandwritingInputArea(
    modifier: Modifier = Modifier,
    onResult: (String) -> Unit
) {
    Box(
        modifier = modifier.border(BorderStroke(1.dp, MaterialTheme.colorScheme.outline), MaterialTheme.shapes.medium),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.handwriting_area_placeholder),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
