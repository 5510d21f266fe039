/*
 * Shows the drill word list in a drawer sheet. A header shows completed versus total counts, and
 * each word gets a row marked done or not done, highlighted when it is the current word; a tap
 * reports the word's id. A second overload takes the same inputs plus a Composer and change flags
 * and runs the same composable inside the caller's composition. @JvmName keeps the two overloads
 * apart on the JVM.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * 专项训练的单词列表抽屉：已完成的单词打勾，当前单词高亮，点击跳到该单词。
 */
@Composable
fun WordListDrawer(
    allWords: List<Word>,
    completedWordIds: Set<Int>,
    currentWordId: Int?,
    onWordSelected: (Int) -> Unit
) {
    ModalDrawerSheet {
        // Both numbers are plain sizes of the two collections as passed in; completedWordIds is
        // not checked against allWords.
        Text(
            text = "单词列表 (${completedWordIds.size}/${allWords.size})",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        LazyColumn {
            // Rows are keyed by word id, so a row keeps its state when the list changes.
            // LazyColumn requires unique keys, so duplicate ids in allWords would throw.
            items(allWords, key = { it.id }) { word ->
                val isCompleted = word.id in completedWordIds
                // selected is false for every row when currentWordId is null. The icon, its
                // description and its tint all switch together on isCompleted.
                NavigationDrawerItem(
                    label = { Text(word.text) },
                    selected = word.id == currentWordId,
                    onClick = { onWordSelected(word.id) },
                    icon = {
                        Icon(
                            imageVector = if (isCompleted) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                            contentDescription = if (isCompleted) "已完成" else "未完成",
                            tint = if (isCompleted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
                        )
                    },
                    modifier = Modifier.padding(horizontal = 12.dp)
                )
            }
        }
    }
}

/**
 * The form DrillScreenContent calls with its Composer: runs [WordListDrawer] in that composition.
 */
@JvmName("WordListDrawerInComposer")
fun WordListDrawer(
    allWords: List<Word>,
    completedWordIds: Set<Int>,
    currentWordId: Int?,
    onWordSelected: (Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    // The lambda captures the four arguments, so invoking it with the given composer and flags
    // draws the same drawer as the composable overload.
    val content: @Composable () -> Unit = { WordListDrawer(allWords, completedWordIds, currentWordId, onWordSelected) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
