/*
 * Draws three outlined buttons in a row that act as one segmented control for choosing a word view
 * mode. The caller owns the selected mode: tapping a button only reports its mode through the
 * callback, and the highlight follows whatever currentMode is passed back on the next
 * recomposition.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.WordViewMode

@Composable
fun ViewModeToggleButtons(
    currentMode: WordViewMode,
    onModeSelected: (WordViewMode) -> Unit,
    modifier: Modifier = Modifier
) {
    // The order of this list sets the left-to-right order of the buttons and decides which buttons
    // get the rounded start and end corners.
    val modes = listOf(
        WordViewMode.HIDE_WORD to "遮盖单词",
        WordViewMode.HIDE_TRANSLATION to "遮盖翻译",
        WordViewMode.SHOW_ALL to "无遮盖"
    )
    
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        modes.forEachIndexed { index, (mode, label) ->
            // 首尾按钮外侧圆角，中间按钮直角
            val shape = when (index) {
                // Float corner sizes are percentages of the button size, so 50 gives fully rounded
                // ends on the outer sides.
                0 -> RoundedCornerShape(topStart = 50f, bottomStart = 50f)
                // Checked after index 0, so with three modes this matches index 2, and the middle
                // index 1 falls through to square corners.
                modes.lastIndex -> RoundedCornerShape(topEnd = 50f, bottomEnd = 50f)
                else -> RoundedCornerShape(0.dp)
            }
            // Selected and unselected buttons differ only in their container and content colors;
            // every button has the same one-dp outline border.
            OutlinedButton(
                onClick = { onModeSelected(mode) },
                shape = shape,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (currentMode == mode) 
                        MaterialTheme.colorScheme.primaryContainer 
                    else 
                        MaterialTheme.colorScheme.surface,
                    contentColor = if (currentMode == mode)
                        MaterialTheme.colorScheme.primary
                    else
                        MaterialTheme.colorScheme.onSurfaceVariant
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
