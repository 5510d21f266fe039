/*
 * Renders one spelling step: a prompt from the word data, a row of slots built from the
 * arrangement list, a wrapping set of choice buttons, and controls for clearing, backspacing and
 * confirming. The composable keeps no state of its own, so what it shows changes only when the
 * caller passes a new arrangement or new choices. Every tap goes to an extension function on
 * WordLearningViewModel.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onArrangementPartClicked
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onSpellClearOrBackspace
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onSpellConfirm
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onWordPartClicked

/**
 * Log tag shared by the recomposition log and the per-slot log.
 */
private const val TAG = "SpellContent"

@Composable
fun SpellContent(
    modifier: Modifier = Modifier,
    data: WordDisplayData?,
    choices: List<String>?,
    arrangement: List<String>, // 直接接收 List<String>
    vm: WordLearningViewModel
) {
    // This runs on every recomposition, and the slot loop below logs once more for each part.
    Log.d(TAG, "SpellContent recomposing. Received arrangement: $arrangement")

    // Without word data, only a centred message is drawn and the function returns early, so
    // choices and arrangement are ignored.
    if (data == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Word data unavailable.") }
        return
    }

    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty definition falls back to a prompt naming the word itself: an empty definition
        // with word "cat" shows "拼写单词: cat".
        Text(text = data.definition.takeIf { it.isNotEmpty() } ?: "拼写单词: ${data.word}", modifier = Modifier.padding(bottom = 24.dp), style = MaterialTheme.typography.headlineSmall)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // "-" 为固定占位，其余为可点击的已拼写部分
            arrangement.forEachIndexed { index, part ->
                Log.d(TAG, "Processing arrangement at index $index: '$part'")
                // Every slot, box or button, gets weight 1f, so slots share the row width equally;
                // with four parts each takes about a quarter. IntrinsicSize.Min keeps the row only
                // as tall as its tallest slot needs.
                if (part == "-") {
                    Box(
                        modifier = Modifier
                            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                            .weight(1f)
                            .border(BorderStroke(1.dp, MaterialTheme.colorScheme.outline), MaterialTheme.shapes.medium),
                        contentAlignment = Alignment.Center
                    ) { Text("-", style = MaterialTheme.typography.bodyLarge) }
                } else {
                    // An empty part still takes a slot but is disabled and shows a space. A click
                    // sends both the text and its index, so two identical parts at different
                    // positions give different calls.
                    OutlinedButton(
                        onClick = { if (part.isNotEmpty()) { vm.onArrangementPartClicked(part, index) } }, // 调用 VM
                        modifier = Modifier
                            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                            .weight(1f),
                        enabled = part.isNotEmpty(),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                    ) { Text(if (part.isEmpty()) " " else part) }
                }
            }
        }

        // This weighted spacer takes all leftover height, pushing the choices and the controls to
        // the bottom of the column.
        Spacer(Modifier.weight(1f))

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
             FlowRow(
                 modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                 mainAxisSpacing = 2.dp,
                 crossAxisSpacing = 8.dp
             ) {
                 // Null or empty choices show "..." in place of buttons.
                 if (!choices.isNullOrEmpty()) {
                     // A choice button sends only its text, not its position in the list.
                     choices.forEach { choice -> Button(onClick = { vm.onWordPartClicked(choice) }, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)) { Text(choice) } } // 调用 VM
                 } else { Text("...") }
             }
             Spacer(Modifier.height(24.dp))
             Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                 // The flag picks the action: true clears all parts, false removes one.
                 OutlinedButton(onClick = { vm.onSpellClearOrBackspace(true) }) { Text("清空") } // 清空
                 Button(onClick = { vm.onSpellClearOrBackspace(false) }) { Text("退格") } // 退格
                 // Of the three controls, only this button calls onSpellConfirm; the composable
                 // never checks the arrangement itself.
                 Button(onClick = { vm.onSpellConfirm() }) { Text("预留") } // 预留
             }
         }
    }
}
