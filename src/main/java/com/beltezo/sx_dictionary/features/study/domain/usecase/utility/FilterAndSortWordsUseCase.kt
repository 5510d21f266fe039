/*
 * Narrows a word list by learning progress and can order it by each word's in-memory sortOrder,
 * with the text as tie-breaker. The first three input words are logged for debugging.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.WordFilter
import javax.inject.Inject

class FilterAndSortWordsUseCase @Inject constructor() {

    operator fun invoke(
        words: List<Word>,
        filter: WordFilter,
        isAscending: Boolean?
    ): List<Word> {
        words.take(3).forEach { word ->
            Log.d("SortDebug", "单词: ${word.text}, 内存里的sortOrder: ${word.sortOrder}")
        }

        // 1. 筛选
        val filteredList = when (filter) {
            WordFilter.ALL -> words
            // Progress values 0, 1 and 2 map to new, learning and mastered; any other value
            // appears only under ALL.
            WordFilter.NEW -> words.filter { it.progress == 0 }
            WordFilter.LEARNING -> words.filter { it.progress == 1 }
            WordFilter.MASTERED -> words.filter { it.progress == 2 }
        }

        // 2. 排序 (使用内存中已有的 sortOrder 字段)
        return when (isAscending) {
            true -> filteredList.sortedWith(compareBy<Word> { it.sortOrder }.thenBy { it.text })
            // Descending reverses the tie-breaker too, so with equal sortOrder "b" comes before
            // "a"; null keeps the filtered order unchanged.
            false -> filteredList.sortedWith(compareByDescending<Word> { it.sortOrder }.thenByDescending { it.text })
            null -> filteredList
        }
    }
}
