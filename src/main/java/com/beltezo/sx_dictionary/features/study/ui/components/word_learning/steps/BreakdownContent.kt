/*
 * Renders one word-building step: the word's definition, a row of slots holding the current
 * arrangement, a wrapping set of part choices, a clear button, and a feedback icon laid over the
 * middle. All displayed values come from the passed `uiState` and `data`, and every tap is
 * forwarded to view-model extension functions. Empty strings in the arrangement list mark unfilled
 * slots. The only local state is the remembered slot sizing and the last feedback state kept by
 * `FeedbackIcon`.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.FeedbackState
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.domain.model.WordLearningUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onArrangementPartClicked
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onSpellClearOrBackspace
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onWordPartClicked

@Composable
fun BreakdownContent(
    modifier: Modifier = Modifier,
    data: WordDisplayData?,
    uiState: WordLearningUiState,
    vm: WordLearningViewModel
) {
    // Without word data, only an error message is drawn and the function returns early, so none of
    // the view-model callbacks below can be triggered.
    if (data == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Word data unavailable.", color = MaterialTheme.colorScheme.error)
        }
        return
    }
    // Sizing follows the count of the word's split parts, not the length of the arrangement list,
    // so the two can differ if the state does.
    val partsCount = data.splitWordParts.size
    // Sizes are recomputed only when the part count changes. Eight or more parts get 48dp, six or
    // seven get 56dp, and up to five get 64dp. The slots sit in a Row that doesn't wrap, so they
    // shrink to an equal share of its width when they don't fit.
    val (partWidth, partHeight, partFontSize) = remember(partsCount) {
        // Boundary example: exactly 5 parts fails `> 5` and takes the largest 64dp slot, while 6
        // parts passes `> 5` and gets 56dp × 42dp with 14sp text.
        when {
            partsCount > 7 -> Triple(48.dp, 36.dp, 12.sp)
            partsCount > 5 -> Triple(56.dp, 42.dp, 14.sp)
            else -> Triple(64.dp, 48.dp, 18.sp)
        }
    }
    // A Box is used so the feedback icon can be centered over the whole step instead of taking
    // space in the column.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The weighted spacer further down absorbs the leftover height, which pushes the clear
        // button to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = data.definition,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
            // The slots receive the same feedback state as the overlay icon, so border color and
            // icon change together.
            ArrangementArea(
                parts = uiState.spellCurrentArrangement,
                onPartClick = vm::onArrangementPartClicked,
                feedbackState = uiState.breakdownFeedbackState,
                partWidth = partWidth,
                partHeight = partHeight,
                partFontSize = partFontSize,
                modifier = Modifier.padding(vertical = 16.dp)
            )
            Spacer(Modifier.height(32.dp))
            // A null choice list becomes an empty list, so the area renders no buttons instead of
            // failing.
            ChoicesArea(
                choices = uiState.spellWordPartsChoices ?: emptyList(),
                onPartClick = vm::onWordPartClicked,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Enabled only while at least one slot holds a non-empty part, so an
                // all-placeholder or empty arrangement leaves it disabled. A click calls
                // `onSpellClearOrBackspace` with `true`.
                OutlinedButton(
                    onClick = { vm.onSpellClearOrBackspace(true) },
                    modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                    enabled = uiState.spellCurrentArrangement.any { it.isNotEmpty() },
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
                ) {
                    Text("清空")
                }
            }
        }
        // Declared after the Column inside the Box, so it is drawn on top of the other content.
        FeedbackIcon(
            feedbackState = uiState.breakdownFeedbackState,
            modifier = Modifier
                .align(Alignment.Center)
                .size(180.dp)
        )
    }
}

@Composable
private fun ArrangementArea(
    parts: List<String>,
    onPartClick: (part: String, index: Int) -> Unit,
    feedbackState: FeedbackState,
    modifier: Modifier = Modifier,
    partWidth: Dp,
    partHeight: Dp,
    partFontSize: TextUnit
) {
    // One animated color is shared by every slot, so all borders move together over 300ms. The
    // `when` covers each FeedbackState value and needs no `else`.
    val borderColor by animateColorAsState(
        targetValue = when (feedbackState) {
            FeedbackState.Correct -> MaterialTheme.colorScheme.primary
            FeedbackState.Incorrect -> MaterialTheme.colorScheme.error
            FeedbackState.None -> MaterialTheme.colorScheme.outline
        },
        animationSpec = tween(300), label = "borderColorAnim"
    )
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index is passed to the callback along with the text, so identical parts sitting in
        // different slots can still be told apart.
        parts.forEachIndexed { index, part ->
            val isPlaceholder = part.isEmpty()
            // Placeholders are blocked twice: the button is disabled, and `onClick` also checks
            // `isPlaceholder` before calling back.
            OutlinedButton(
                onClick = { if (!isPlaceholder) onPartClick(part, index) },
                modifier = Modifier
                    .weight(1f, fill = false)
                    .height(partHeight)
                    .width(partWidth),
                enabled = !isPlaceholder, // Buttons for parts are only enabled if not placeholder
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.5.dp, borderColor),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // Holding the text to one line with an ellipsis keeps long parts inside the fixed
                // slot width.
                Text(
                    text = if (isPlaceholder) "" else part,
                    color = if (isPlaceholder) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f) else MaterialTheme.colorScheme.onSurface,
                    fontSize = partFontSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Lists the available parts as tappable buttons. Unlike the fixed arrangement row, these wrap onto
 * new lines.
 */
@Composable
private fun ChoicesArea(
    choices: List<String>,
    onPartClick: (part: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Choices are centered on each line, with 8dp between buttons both across and down.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        mainAxisAlignment = MainAxisAlignment.Center,
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 8.dp
    ) {
        // Only the choice text is sent on a tap, with no index, so two identical choices produce
        // identical callbacks.
        choices.forEach { choice ->
            FilledTonalButton(
                onClick = { onPartClick(choice) },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            ) {
                Text(choice, fontSize = 18.sp)
            }
        }
    }
}

/**
 * Shows a success or failure image that fades in while feedback is present and fades out once it
 * clears.
 */
@Composable
private fun FeedbackIcon(
    feedbackState: FeedbackState,
    modifier: Modifier = Modifier
) {
    // The remembered value survives recomposition and starts from whatever state is first passed
    // in, which may be None.
    var lastShownState by remember { mutableStateOf(feedbackState) }
    // This is written during composition only for Correct or Incorrect. After the state returns to
    // None it still holds the last result, so the exit fade has an image to draw.
    if (feedbackState != FeedbackState.None) lastShownState = feedbackState
    // Visibility is driven by the live state, while the drawn image comes from `lastShownState`.
    AnimatedVisibility(
        visible = feedbackState != FeedbackState.None,
        modifier = modifier,
        enter = fadeIn(tween(200)),
        exit = fadeOut(tween(200))
    ) {
        // Returning null here for None draws nothing. The last shown state is used so the icon
        // stays drawn while it fades out after the state has gone back to None.
        val painter: Painter = when (lastShownState) {
            // Correct and Incorrect map to two separate drawables, and no other value maps to an
            // image.
            FeedbackState.Correct -> painterResource(id = R.drawable.great)
            FeedbackState.Incorrect -> painterResource(id = R.drawable.come_on)
            else -> null
        } ?: return@AnimatedVisibility
        // `Color.Unspecified` keeps the drawable's own colors untinted. With a null content
        // description, accessibility services get no label for the image.
        Icon(
            painter = painter,
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
