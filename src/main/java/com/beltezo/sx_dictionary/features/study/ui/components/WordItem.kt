/*
 * Renders one word as a tappable card for a study list, with a progress bar on its right and
 * content chosen by the view mode: SHOW_ALL puts the word and pronunciation beside short
 * definition lines, HIDE_WORD shows only the definitions, and HIDE_TRANSLATION shows only the word
 * and pronunciation. Definitions are turned once per list into display lines: each meaning gets
 * its part of speech as a prefix and is split at semicolons. Tapping calls the caller's handler
 * and also flips a local flag, which swaps the plain word for its hyphen-split form in alternating
 * colours. Selection comes only from the caller-supplied id, so the highlight and the split-word
 * toggle are independent.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.WordViewMode

@Composable
fun WordItem(
    word: Word,
    viewMode: WordViewMode,
    selectedId: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Local to this card's composition and never reset by the caller, so the split view stays as
    // the user left it until the next tap.
    var showSplitWord by remember {
        mutableStateOf(false)
    }
    // A null selectedId never matches, so no card is highlighted.
    val isSelected = selectedId == word.id
    val primaryColor = MaterialTheme.colorScheme.primary
    val secondaryColor = MaterialTheme.colorScheme.secondary
    // Keyed on both colours as well as the text, so a theme change rebuilds the spans instead of
    // keeping the old colours.
    val coloredSplitWord = remember(word.splitWord, primaryColor, secondaryColor) {
        buildAnnotatedString {
            // Hyphens are dropped and empty pieces from doubled or edge hyphens are skipped, so
            // the alternating colours follow only real syllables; "re-mem-ber" gives re in
            // primary, mem in secondary and ber in primary.
            val parts = word.splitWord.split('-').filter { it.isNotEmpty() }
            parts.forEachIndexed { index, part ->
                val color = if (index % 2 == 0) primaryColor else secondaryColor
                withStyle(SpanStyle(color = color)) {
                    append(part)
                }
                if (index < parts.size - 1) {
                    append("")
                }
            }
        }
    }
    // Produces a flat list of display lines for all definitions, rebuilt only when the definitions
    // list changes.
    val definitionsLines = remember(word.definitions) {
        word.definitions.flatMap { def ->
            var textToShow = def.meaning.trim()
            val pos = def.partOfSpeech?.trim()

            // A missing, blank or "?" part of speech leaves the meaning as it is, with no prefix.
            if (!pos.isNullOrEmpty() && pos != "?") {
                val posSafe = pos.removeSuffix(".")
                // Strips a part of speech the meaning already starts with, matched
                // case-insensitively and with an optional dot and any spaces after it, so the
                // prefix added below is not doubled; with pos "n." and meaning "N. apple; fruit"
                // this leaves "apple; fruit".
                val posRegex = Regex("^" + Regex.escape(posSafe) + "\\.?\\s*", RegexOption.IGNORE_CASE)
                textToShow = textToShow.replace(posRegex, "")
            }

            if (!pos.isNullOrEmpty() && pos != "?") {
                // The original pos, including any trailing dot, is prepended, so the example
                // becomes "n. apple; fruit".
                textToShow = "$pos $textToShow"
            }

            // Both the ASCII and the full-width semicolon start a new line, and blank pieces are
            // dropped; the pieces are not trimmed, so the example yields "n. apple" and " fruit"
            // with its leading space.
            textToShow
                .replace(';', '\n')
                .replace('；', '\n')
                .split('\n')
                .filter { it.isNotBlank() }
        }
    }

    val shape = MaterialTheme.shapes.small

    Card(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickable {
                // The caller's handler runs before the local toggle; both happen on every tap,
                // including on an already selected card.
                onClick()
                showSplitWord = !showSplitWord
            }
            .border(
                width = if (isSelected) 1.dp else 0.dp,
                color = if (isSelected) primaryColor else MaterialTheme.colorScheme.surface,
                shape = shape
            ),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                // A translucent container tint plus the border and higher elevation are what mark
                // the selected card.
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isSelected) 3.dp else 1.dp
        )
    ) {
        // Intrinsic minimum height lets each fillMaxHeight child, including the progress bar,
        // stretch to the tallest column's height instead of expanding without limit.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (viewMode) {
                WordViewMode.SHOW_ALL -> {
                    // The two columns each take 0.48 of the remaining width, and the progress bar
                    // after them takes its fixed width.
                    Column(
                        modifier = Modifier
                            .weight(0.48f)
                            .padding(end = 8.dp)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = if (showSplitWord) coloredSplitWord else AnnotatedString(word.text),
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        val pronunciation = word.pronunciation
                        if (pronunciation != null) {
                            // Keyed on the raw string, so formatting runs again only when the
                            // pronunciation changes.
                            val formattedPronunciation = remember(pronunciation) {
                                formatPronunciation(pronunciation)
                            }
                            Text(
                                text = formattedPronunciation,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }

                    Column(
                        modifier = Modifier
                            .weight(0.48f)
                            .padding(end = 8.dp)
                            .fillMaxHeight()
                            .clip(MaterialTheme.shapes.extraSmall)
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A placeholder keeps the column from collapsing when the word has no
                        // definition lines.
                        if (definitionsLines.isEmpty()) {
                            Text(
                                text = "...",
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        } else {
                            // In this side-by-side layout each line is cut to
                            // MAX_DEFINITION_LINE_LENGTH characters and held to one row.
                            definitionsLines.forEach { line ->
                                Text(
                                    text = truncateText(line, MAX_DEFINITION_LINE_LENGTH),
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }

                WordViewMode.HIDE_WORD -> {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(MaterialTheme.shapes.extraSmall)
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (definitionsLines.isEmpty()) {
                            Text(
                                text = "...",
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                            )
                        } else {
                            // With the word hidden the definitions fill the row and are shown
                            // without the character cut.
                            definitionsLines.forEach { line ->
                                Text(
                                    text = line,
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }

                WordViewMode.HIDE_TRANSLATION -> {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The word is kept to one row here, unlike in SHOW_ALL.
                        Text(
                            text = if (showSplitWord) coloredSplitWord else AnnotatedString(word.text),
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        val pronunciation = word.pronunciation
                        if (pronunciation != null) {
                            val formattedPronunciation = remember(pronunciation) {
                                formatPronunciation(pronunciation)
                            }
                            Text(
                                text = formattedPronunciation,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }

                    }
                }
            }

            // Drawn in every view mode, at a fixed 8 dp width and the full row height.
            VerticalProgressBar(
                progress = word.progress,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(8.dp)
                    .fillMaxHeight()
            )
        }
    }
}

/**
 * Character limit for one definition line in SHOW_ALL; a 20-character line keeps its first 15.
 */
private const val MAX_DEFINITION_LINE_LENGTH = 15
/**
 * Progress codes read from word.progress; any other value falls through to the empty bar.
 */
private const val PROGRESS_NEW = 0
private const val PROGRESS_LEARNING = 1
private const val PROGRESS_MASTERED = 2


@Composable
private fun VerticalProgressBar(
    progress: Int,
    modifier: Modifier = Modifier
) {
    // Values other than 1 and 2, including PROGRESS_NEW, use the muted outline colour.
    val fillColor = when (progress) {
        PROGRESS_MASTERED -> MaterialTheme.colorScheme.secondary
        PROGRESS_LEARNING -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.7f)
    }
    // Fraction of the track height that is filled; for example, progress 1 fills half the bar, and
    // an unknown value fills nothing.
    val fillPercent = when (progress) {
        PROGRESS_MASTERED -> 1.0f          // 100% filled
        PROGRESS_LEARNING -> 0.5f          // 50% filled
        PROGRESS_NEW -> 0.1f          // 10% filled
        else -> 0.0f
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A full-height translucent track is drawn first so the fill below sits on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.extraSmall)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
        )
        // Anchored to the bottom so the bar fills upward, with only the bottom corners rounded so
        // it meets the clipped track's base.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(fillPercent)
                .background(
                    fillColor,
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 3.dp, bottomEnd = 3.dp)
                )
        )
    }
}

/**
 * Returns the text unchanged when it is at most maxLength long; otherwise it keeps only the first
 * maxLength characters.
 */
private fun truncateText(text: String, maxLength: Int): String {
    return if (text.length <= maxLength) {
        text
    } else {
        text.take(maxLength) + ""
    }
}

/**
 * Square brackets become slashes and surrounding whitespace is removed, so "[ˈwɜːd]" is shown as
 * "/ˈwɜːd/".
 */
private fun formatPronunciation(rawPronunciation: String): String {
    return rawPronunciation
        .replace("", "")
        .replace("", "")
        .replace("[", "/")
        .replace("]", "/")
        .trim()
}
