/*
 * Renders one answer choice of a practice step as a clickable outlined card whose colors and
 * trailing icon show the option's selection state and, once the answer is final, whether it was
 * right. The composable first derives an OptionVisuals (container, content and border colors plus
 * an optional icon) from selectionState, finalAnswer and isCorrect. It then animates each color
 * toward that target and passes the animated colors into the card. The card keeps no selection
 * state of its own: clicks go straight to the caller's onClick, and the caller supplies the new
 * state.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeOption
import com.beltezo.sx_dictionary.features.study.domain.model.SelectionState

@Composable
fun PracticeOptionItem(
    option: PracticeOption,
    onClick: () -> Unit,
    finalAnswer: Boolean,
    isCorrect: Boolean,
    modifier: Modifier = Modifier
) {
    val colorScheme = MaterialTheme.colorScheme
    
    // The success colors are read from app color resources, while every other color in this
    // composable comes from the Material color scheme.
    val colorSuccess = colorResource(id = R.color.colorSuccess)
    val colorOnSuccess = colorResource(id = R.color.colorOnSuccess)
    val colorPrimaryContainer = colorScheme.primaryContainer
    val colorOnPrimaryContainer = colorScheme.onPrimaryContainer

    // The block reruns only when one of its four keys changes, so the branch chosen below is
    // stable across recompositions. It yields six outcomes: four for a final answer, two while the
    // user is still answering.
    val visuals = remember(option.selectionState, finalAnswer, isCorrect, colorScheme) {
        // Example: with finalAnswer true, isCorrect true and selectionState NONE, the result uses
        // primary-container colors with a check icon. This marks the right answer that the user
        // did not pick.
        if (finalAnswer) {
            if (isCorrect) {
                if (option.selectionState == SelectionState.SELECTED) {
                    // User correctly selected this option
                    OptionVisuals(
                        containerColor = colorSuccess,
                        contentColor = colorOnSuccess,
                        borderColor = colorSuccess,
                        icon = Icons.Default.CheckCircle
                    )
                } else {
                    // This is the correct option, but user selected another option - show as correct
                    OptionVisuals(
                        containerColor = colorPrimaryContainer,
                        contentColor = colorOnPrimaryContainer,
                        borderColor = colorPrimaryContainer,
                        icon = Icons.Default.CheckCircle
                    )
                }
            } else {
                // Wrong option
                if (option.selectionState == SelectionState.SELECTED) {
                    // User selected wrong option - show as error
                    OptionVisuals(
                        containerColor = colorScheme.errorContainer,
                        contentColor = colorScheme.onErrorContainer,
                        borderColor = colorScheme.error,
                        icon = Icons.Default.Cancel
                    )
                } else {
                    // Wrong option, not selected - show as muted
                    OptionVisuals(
                        containerColor = colorScheme.surface.copy(alpha = 0.5f),
                        contentColor = colorScheme.onSurface.copy(alpha = 0.5f),
                        borderColor = colorScheme.outline.copy(alpha = 0.5f),
                        icon = null
                    )
                }
            }
        } else {
            // Still answering
            when (option.selectionState) {
                // Before the answer is final, isCorrect is never read, so the correct option is
                // not revealed. Only SELECTED is highlighted, and every other state falls to plain
                // surface colors with no icon.
                SelectionState.SELECTED -> OptionVisuals(
                    containerColor = colorScheme.primaryContainer,
                    contentColor = colorScheme.onPrimaryContainer,
                    borderColor = colorScheme.primary,
                    icon = null
                )
                else -> OptionVisuals(
                    containerColor = colorScheme.surface,
                    contentColor = colorScheme.onSurface,
                    borderColor = colorScheme.outline,
                    icon = null
                )
            }
        }
    }

    // Animate the visual changes
    val backgroundColor by animateColorAsState(
        targetValue = visuals.containerColor,
        animationSpec = tween(300),
        label = ""
    )
    // All three colors share the same 300 ms tween, so the container, content and border
    // transitions start and finish together.
    val contentColor by animateColorAsState(
        targetValue = visuals.contentColor,
        animationSpec = tween(300),
        label = ""
    )
    val borderColor by animateColorAsState(
        targetValue = visuals.borderColor,
        animationSpec = tween(300),
        label = ""
    )

    // Clicks work only in the NONE or SELECTED state; any other SelectionState value disables the
    // card. The disabled colors are set to the same animated values, so a disabled card looks like
    // an enabled one instead of taking the default disabled tint.
    OutlinedCard(
        onClick = onClick,
        enabled = option.selectionState == SelectionState.NONE || option.selectionState == SelectionState.SELECTED,
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.outlinedCardColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = backgroundColor,
            disabledContentColor = contentColor
        ),
        border = BorderStroke(1.dp, borderColor)
    ) {
        // The horizontal and vertical padding here sets the card's inner spacing, since the card
        // itself adds none.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text fill the width left over after the optional 24 dp icon. A
            // single line with ellipsis keeps every option the same height, whatever the text
            // length.
            Text(
                text = option.text,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )

            // An icon appears only when the visuals carry one: for a final correct option, or for
            // a final wrong option the user selected. Its null contentDescription leaves it
            // unannounced by screen readers.
            visuals.icon?.let { icon ->
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
