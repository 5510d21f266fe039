/*
 * Draws an on-screen letter keyboard whose letter keys are enabled only if they appear in a given
 * character set, and passes each tap to caller callbacks. CustomKeyboard builds three rows of
 * character keys and a bottom row with space, backspace and confirm. Every key except confirm goes
 * through KeyboardButton, which draws a square-cornered, unpadded Button filling the row height.
 * Typed text is kept by the caller, not here.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.R

@Composable
fun CustomKeyboard(
    modifier: Modifier = Modifier,
    allowedChars: Set<Char>,
    onCharClick: (Char) -> Unit,
    onBackspaceClick: () -> Unit,
    onSpaceClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // The rows are 10, 10 and 9 keys with equal weight, so each key in the last row is a little
    // wider.
    val rows = listOf(
        "qwertyuiop",
        "asdfghjkl'",
        "zxcvbnm-."
    )

    // Active keys use the primary container colours, and disabled letters get the grey set below.
    val activeColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
    )

    // Серый неактивный
    val inactiveColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surfaceVariant,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEach { rowChars ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                rowChars.forEach { char ->
                    val isAllowed = allowedChars.contains(char.lowercaseChar()) || !char.isLetter()

                    // The key shows the uppercase letter, but onCharClick receives the lowercase
                    // character from the row string.
                    KeyboardButton(
                        text = char.uppercase(),
                        modifier = Modifier.weight(1f),
                        enabled = isAllowed,
                        colors = if (isAllowed) activeColors else inactiveColors,
                        onClick = { onCharClick(char) }
                    )
                }
            }
        }

        // The weights 5, 1.5 and 2.5 add up to 9, so space takes 5/9 of the width, backspace 1.5/9
        // and confirm 2.5/9.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A space is never a letter, so this is always true and the space key stays enabled
            // whatever allowedChars holds.
            val isSpaceAllowed = allowedChars.contains(' ') || !' '.isLetter()

            KeyboardButton(
                text = "space",
                modifier = Modifier.weight(5f),
                enabled = isSpaceAllowed,
                colors = if (isSpaceAllowed) activeColors else inactiveColors,
                onClick = onSpaceClick
            )

            KeyboardButton(
                icon = KeyboardLambdas.backspaceIcon,
                modifier = Modifier.weight(1.5f),
                enabled = true,
                colors = activeColors,
                onClick = onBackspaceClick
            )

            // Confirm is drawn with a plain Button, not KeyboardButton, so it has no 0.5 dp gap,
            // uses the strong primary colours and is always enabled.
            Button(
                onClick = onConfirmClick,
                modifier = Modifier.weight(2.5f).fillMaxHeight(),
                shape = RectangleShape,
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = KeyboardLambdas.confirmIcon
            )
        }
    }
}

/**
 * It is a RowScope extension so that callers can pass Modifier.weight to size the key within its
 * row.
 */
@Composable
fun RowScope.KeyboardButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
    icon: (@Composable () -> Unit)? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors()
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = RectangleShape,
        contentPadding = PaddingValues(0.dp),
        colors = colors,
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 0.5.dp, vertical = 0.5.dp)
    ) {
        // When both text and icon are given, only the text is shown, and with neither the button
        // is drawn empty.
        if (text != null) {
            Text(text = text)
        } else if (icon != null) {
            icon()
        }
    }
}
