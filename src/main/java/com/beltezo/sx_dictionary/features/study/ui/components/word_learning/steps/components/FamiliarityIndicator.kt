/*
 * Draws a horizontal bar split into up to three colored segments, followed by a percentage label.
 * The outer row gives the bar and the label 70% and 30% of the width left after the fixed spacer.
 * Inside the bar, segment widths come from weights: clamped familiarity, clamped
 * secondaryFraction, and whatever remains up to 1.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * Both fractions are read as 0–1 values, and the bar clamps them into that range.
 */
@Composable
fun FamiliarityIndicator(
    familiarity: Float,
    secondaryFraction: Float,
    modifier: Modifier = Modifier,
) {
    // 分段颜色：primary → secondary → surfaceVariant
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar and the label share the space left after the 8 dp spacer in a 0.7 to 0.3 ratio.
        Box(
            modifier = Modifier
                .weight(0.7f)
                .height(10.dp),
        ) {
            // The clip rounds only the ends of the whole bar, so the boundaries between segments
            // stay straight.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                verticalAlignment = Alignment.Top,
            ) {
                val primaryWeight = familiarity.coerceIn(0f, 1f)
                val secondaryWeight = secondaryFraction.coerceIn(0f, 1f)
                // When the two fractions add up to more than 1, the remainder is clamped to 0. For
                // example, 0.6 and 0.5 give weights 0.6 and 0.5 with no surface segment, so
                // primary fills 0.6/1.1, about 55% of the bar.
                val surfaceWeight = (1f - primaryWeight - secondaryWeight).coerceAtLeast(0f)

                // Compose's weight modifier rejects non-positive values, so a segment is only
                // added when its weight is above zero.
                if (primaryWeight > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(primaryWeight)
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
                if (secondaryWeight > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(secondaryWeight)
                            .background(MaterialTheme.colorScheme.secondary),
                    )
                }
                if (surfaceWeight > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(surfaceWeight)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // toInt truncates toward zero, so a familiarity of 0.876 shows as 87%.
        Text(
            text = "熟悉度: ${(familiarity * 100).toInt()}%",
            modifier = Modifier.weight(0.3f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
