/*
 * Renders one word-learning step: the word on a single ruled paper line, split into tappable
 * syllable parts, then its phonetic transcription with an audio button, then its definition lines.
 * With null data it shows only a centered loading message. The text size is picked from the word's
 * letter count, and every paper-line measurement is scaled from that font size so the ruling fits
 * the text. The caller owns highlightedIndex and both callbacks; this composable only reports taps
 * and enlarges the part whose index matches highlightedIndex.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.EnglishWritingPaperBackground

/**
 * Composable for the Phonetic-Spell step.
 * Displays phonetic transcription, syllable parts, and definitions.
 *
 * @param modifier Modifier for layout adjustments.
 * @param data The word display data for the current word.
 * @param highlightedIndex Index of the part that is shown enlarged.
 * @param onPartClick Callback when a syllable part is clicked.
 * @param onFullWordClick Callback when the full word audio button is clicked.
 */
@Composable
fun PhoneticSpellContent(
    modifier: Modifier = Modifier,
    data: WordDisplayData?,
    highlightedIndex: Int,
    onPartClick: (String) -> Unit,
    onFullWordClick: () -> Unit
) {
    val customColorScheme = MaterialTheme.colorScheme
    val word = data

    // The null case returns here, so every later step can read the word's fields without null
    // checks.
    if (word == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Loading word data...", color = customColorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
        return
    }

    val primaryWordColor = customColorScheme.primary
    val alternateSyllableColor = customColorScheme.secondary
    val dotSeparatorColor = customColorScheme.onSurface.copy(alpha = 0.6f)
    val typography = MaterialTheme.typography

    // Pick a smaller text style for longer words so they fit on the paper
    val totalLength = remember(word.word, word.splitWordParts) {
        // Counts the letters of the split parts; when the list is empty, or every part is an empty
        // string, the sum is 0 and the whole word's length is used instead. For example, parts
        // ["ex", "am", "ple"] give 7.
        word.splitWordParts.sumOf { it.length }.takeIf { it > 0 } ?: word.word.length
    }

    val wordTextStyle = remember(totalLength) {
        when {
            // Thresholds: 16 or more letters use headlineSmall at 20sp, 11 to 15 use plain
            // headlineSmall, and 10 or fewer use headlineMedium. Checking the larger bound first
            // keeps a 16-letter word out of the middle case.
            totalLength > 15 -> typography.headlineSmall.copy(fontSize = 20.sp)
            totalLength > 10 -> typography.headlineSmall
            else -> typography.headlineMedium
        }
    }

    // All the paper metrics below take their numbers from this size, so changing a style above
    // also changes the ruling.
    val fontSize = wordTextStyle.fontSize

    // Paper line metrics derived from the font size
    val lineHeightDp = remember(fontSize) { (fontSize.value * 1.6f).dp }
    // Each metric takes the raw sp number and uses it as dp. At 20sp the line spacing is 32dp,
    // this offset 3dp, the top padding 5dp and the minimum height 34dp.
    val baselineOffsetDp = remember(fontSize) { (fontSize.value * 0.15f).dp }
    val topPaddingDp = remember(fontSize) { (fontSize.value * 0.25f).dp }
    val minHeightDp = remember(fontSize) { (fontSize.value * 1.7f).dp }

    val pronunciationText = remember(word.pronunciation) {
        // Square brackets are removed because the text is later wrapped in slashes, so "[abc]" is
        // shown as "/abc/".
        word.pronunciation.replace("[", "").replace("]", "")
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp), // Add padding around the content
        verticalArrangement = Arrangement.spacedBy(16.dp), // Spacing between items
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // --- Word and Syllables ---
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(IntrinsicSize.Min)
                .defaultMinSize(minHeight = minHeightDp), // Ensure minimum height based on font size
            contentAlignment = Alignment.Center
        ) {
            // Add paper background
            EnglishWritingPaperBackground(
                modifier = Modifier.matchParentSize(),
                lineSpacing = lineHeightDp,
                bottomPadding = baselineOffsetDp,
                topPadding = topPaddingDp,
                singleLine = true
            )

            // The Row is drawn over the paper inside the Box. The Box's IntrinsicSize.Min height
            // lets the background match the row's height, but never less than minHeightDp.
            Row(
                modifier = Modifier.padding(horizontal = 2.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A word without split parts is shown as a single part at index 0.
                val partsToDisplay = if (word.splitWordParts.isNotEmpty()) word.splitWordParts else listOf(word.word)

                partsToDisplay.forEachIndexed { partIndex, partText ->
                    val isCurrent = highlightedIndex == (if (word.splitWordParts.isNotEmpty()) partIndex else 0)
                    // Without split parts, only a highlightedIndex of 0 enlarges the word. An
                    // index that matches no part leaves every part at scale 1.0. Each change of
                    // scale animates over 100 ms.
                    val currentPartScale by animateFloatAsState(
                        targetValue = if (isCurrent) 1.15f else 1.0f,
                        animationSpec = tween(100),
                        label = "partScaleAnim_${if (word.splitWordParts.isNotEmpty()) partIndex else 0}"
                    )
                    // Determine style based on part index (alternating colors)
                    val partStyle = wordTextStyle.copy(
                        color = if (word.splitWordParts.isNotEmpty() && partIndex % 2 != 0) alternateSyllableColor else primaryWordColor
                    )

                    // Scaling inside graphicsLayer enlarges only what is drawn, not the layout
                    // size, so neighbouring parts and dots do not move. The click reports the
                    // part's text rather than its index, so repeated parts such as "na" and "na"
                    // report the same string.
                    Text(
                        text = partText,
                        modifier = Modifier
                            .graphicsLayer {
                                scaleX = currentPartScale
                                scaleY = currentPartScale
                            }
                            .clickable { onPartClick(partText) }
                            .padding(horizontal = 1.dp),
                        style = partStyle
                    )

                    // Add separator dot if splitting and not the last part
                    if (word.splitWordParts.isNotEmpty() && partIndex < word.splitWordParts.size - 1) {
                        // A dot follows every part except the last, so n parts give n−1 dots. Dots
                        // use the base style without scaling and are not clickable.
                        Text(
                            text = "·",
                            modifier = Modifier.padding(horizontal = 1.dp),
                            color = dotSeparatorColor,
                            style = wordTextStyle
                        )
                    }
                }
            }
        }

        // --- Phonetic Transcription ---
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                // Add slashes around pronunciation
                text = "/$pronunciationText/",
                style = MaterialTheme.typography.bodyLarge,
                color = customColorScheme.onSurfaceVariant,
                modifier = Modifier.padding(end = 8.dp)
            )
            // Only the tap is reported here; any audio playback is left to the caller.
            IconButton(onClick = { onFullWordClick() }) {
                Icon(
                    Icons.AutoMirrored.Filled.VolumeUp,
                    contentDescription = "Play Word Audio",
                    tint = customColorScheme.primary
                )
            }
        }

        // --- Definition ---
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start // Align text to start
        ) {
            // Split the definition string by ';' or '；' and display each part on a new line
            val definitionLines = remember(word.definition) {
                // Splits on both the ASCII and the full-width semicolon, then trims each piece.
                // Blank pieces are dropped, and so is any piece containing the text "null"
                // anywhere, in any letter case. For example, "a; NULL ;b;" becomes ["a", "b"].
                word.definition.split(';', '；').map { it.trim() }.filter { it.isNotEmpty() && !it.contains("null", ignoreCase = true) }
            }

            if (definitionLines.isNotEmpty()) {
                definitionLines.forEach { line ->
                    Text(
                        text = line,
                        style = MaterialTheme.typography.bodyMedium,
                        color = customColorScheme.onSurface
                    )
                }
            } else {
                // Shown when the definition is empty or every piece was filtered out.
                Text(
                    text = "No definition available.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = customColorScheme.onSurfaceVariant
                )
            }
        }
        // The weighted spacer takes up all remaining height, so the sections above stay at the top
        // of the column.
        Spacer(modifier = Modifier.weight(1f)) // Push the content above to the top
    }
}
