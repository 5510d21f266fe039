/*
 * Lays out words lazily in the order given. Every WordItem receives the same viewMode and selected
 * id, and taps are reported by word id.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.WordViewMode

/**
 * 单元单词列表，每个单词一张 WordItem 卡片。
 */
@Composable
fun WordList(
    words: List<Word>,
    viewMode: WordViewMode,
    selectedWordIdInList: Int?,
    onWordClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keying each row by word id keeps its state tied to that word when the list changes. Ids
        // must be unique within words because lazy list keys may not repeat.
        items(words, key = { it.id }) { word ->
            WordItem(
                word = word,
                viewMode = viewMode,
                selectedId = selectedWordIdInList,
                onClick = { onWordClick(word.id) }
            )
        }
    }
}
