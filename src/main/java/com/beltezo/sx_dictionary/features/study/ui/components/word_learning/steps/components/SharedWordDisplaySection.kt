/*
 * Shows one study word on a single ruled-paper strip, with its parts in alternating theme colors,
 * followed by a slash-wrapped phonetic line and a button that asks the caller to play the word's
 * audio. A text style is chosen from the word's letter count. The paper's line spacing, stroke,
 * dash gap and minimum height are all scaled from that style's font size, so the background stays
 * in proportion to the text. Playback itself is left to the caller, which receives only the word
 * id.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData

/**
 * Takes nullable data so a caller can render before data is resolved; the audio callback gets only
 * the numeric word id, never the text.
 */
@Composable
fun SharedWordDisplaySection(
    modifier: Modifier = Modifier,
    wordData: WordDisplayData?,
    onPlayWordAudio: (wordId: Int) -> Unit
) {
    // On null, only an error-colored message is drawn, and the early return skips every remember
    // call below for that composition.
    if (wordData == null) {
        // Handle error or placeholder state, though WordDisplayData should be robust
        Text("Word data unavailable for shared display.", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        return
    }

    val colorScheme = MaterialTheme.colorScheme
    val primaryColor = colorScheme.primary
    val secondaryColor = colorScheme.secondary
    // Dot separators use onSurface at 60% alpha so they read weaker than the colored word parts.
    val neutralColor: Color = colorScheme.onSurface.copy(alpha = 0.6f)
    val typography = MaterialTheme.typography

    // Determine word display style based on length and available typography
    val totalLength = remember(wordData.word, wordData.splitWordParts) { // React to changes if parts become available
        // Counts only the letters in the parts, not the dots added between them; if the parts are
        // empty or all blank the sum is 0 and the full word length is used instead, e.g. parts
        // "ba", "na", "na" give 6.
        wordData.splitWordParts.sumOf { it.length }.takeIf { it > 0 } ?: wordData.word.length
    }
    // Over 15 letters gets headlineSmall forced to 20sp, 11 to 15 letters get plain headlineSmall,
    // and 10 or fewer get headlineMedium; a 12-letter word therefore uses headlineSmall.
    val wordDisplayStyle = remember(totalLength) {
        when {
            totalLength > 15 -> typography.headlineSmall.copy(fontSize = 20.sp)
            totalLength > 10 -> typography.headlineSmall // Default headlineSmall for medium-long
            else -> typography.headlineMedium // Default headlineMedium for short
        }
    }
    val currentWordTextSizeSp = wordDisplayStyle.fontSize
    // Each paper metric multiplies the font size's raw sp number and treats the result as dp, e.g.
    // 20sp gives 34dp spacing, 2dp stroke, 6dp dash gap and 36dp minimum height.
    val lineHeight = remember(currentWordTextSizeSp) { (currentWordTextSizeSp.value * 1.7f).dp }
    val paperStrokeWidth = remember(currentWordTextSizeSp) { (currentWordTextSizeSp.value * 0.1f).dp }
    val paperDashGap = remember(currentWordTextSizeSp) { (currentWordTextSizeSp.value * 0.3f).dp }
    val dynamicPaperHeight = remember(currentWordTextSizeSp) { (currentWordTextSizeSp.value * 1.8f).dp }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Word Paper Card
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(IntrinsicSize.Min)
                .defaultMinSize(minHeight = dynamicPaperHeight),
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize makes the background take the Box's size after the text row is
            // measured, so the paper never widens the card on its own.
            EnglishWritingPaperBackground(
                modifier = Modifier.matchParentSize(),
                lineSpacing = lineHeight,
                strokeWidth = paperStrokeWidth,
                gapLength = paperDashGap,
                singleLine = true
            )
            Row(
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                if (wordData.splitWordParts.isNotEmpty()) {
                    // Even indices use primary and odd indices use secondary, so neighboring parts
                    // always contrast.
                    wordData.splitWordParts.forEachIndexed { index, part ->
                        Text(
                            text = part,
                            style = wordDisplayStyle,
                            fontWeight = FontWeight.Bold,
                            color = if (index % 2 == 0) primaryColor else secondaryColor
                        )
                        // A dot goes only between parts, never after the last one, so three parts
                        // yield two dots.
                        if (index < wordData.splitWordParts.size - 1) {
                            Text(
                                text = "·",
                                style = wordDisplayStyle,
                                fontWeight = FontWeight.Bold,
                                color = neutralColor
                            )
                        }
                    }
                } else {
                    // With no parts, the whole word is drawn in primary as one piece.
                    Text(
                        text = wordData.word,
                        style = wordDisplayStyle,
                        fontWeight = FontWeight.Bold,
                        color = primaryColor
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Phonetic and Audio Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The colors are keys too, so a theme color change rebuilds the annotated string
            // instead of reusing stale spans.
            val phoneticText = remember(wordData.splitUkPhoneticParts, wordData.pronunciation, primaryColor, secondaryColor, neutralColor) {
                buildAnnotatedString {
                    append("/")
                    if (wordData.splitUkPhoneticParts.isNotEmpty()) {
                        wordData.splitUkPhoneticParts.forEachIndexed { index, part ->
                            val cleanedPart = part.replace("[", "").replace("]", "")
                            val phoneticPartColor: Color = if (index % 2 == 0) primaryColor else secondaryColor
                            withStyle(style = SpanStyle(color = phoneticPartColor)) {
                                append(cleanedPart)
                            }
                            if (index < wordData.splitUkPhoneticParts.size - 1) {
                                withStyle(style = SpanStyle(color = neutralColor, fontWeight = FontWeight.Bold)) {
                                    append("·")
                                }
                            }
                        }
                    } else {
                        // Without phonetic parts, the full pronunciation is drawn in one onSurface
                        // color with no alternation or dots.
                        withStyle(style = SpanStyle(color = colorScheme.onSurface)) {
                            append(wordData.pronunciation.replace("[", "").replace("]", ""))
                        }
                    }
                    // The closing slash is appended in both branches, so an empty pronunciation
                    // still shows "//".
                    append("/")
                }
            }
            Text(
                text = phoneticText,
                style = MaterialTheme.typography.bodyLarge,
                color = colorScheme.onSurface
            )

            Spacer(modifier = Modifier.width(8.dp))
            // The click reads wordData.wordId at tap time and forwards it to the caller's
            // callback.
            IconButton(
                onClick = { onPlayWordAudio(wordData.wordId) },
                modifier = Modifier.size(36.dp),
                colors = IconButtonDefaults.iconButtonColors(contentColor = colorScheme.primary),
                content = SharedWordDisplaySectionLambdas.playPronunciationIcon
            )
        }
    }
}
