/*
 * Stateless bar: the caller owns both the sort state and the filter and must update them from the
 * callbacks, since this composable only renders what it is given. Both `when` blocks cover every
 * case, so adding a WordFilter constant makes this file fail to compile until the new constant has
 * a label.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.WordFilter

/**
 * 排序与筛选栏。排序按钮在 升序 → 降序 → 词库顺序 三种状态间切换（null = 词库顺序），
 * 筛选标签对应 全部 / 生词 / 学习中 / 已掌握。
 */
@Composable
fun FilterSortBar(
    sortOrderAscending: Boolean?,
    currentFilter: WordFilter,
    onSortClick: () -> Unit,
    onFilterSelected: (WordFilter) -> Unit
) {
    // Full width, with 6dp between the sort button and each chip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The click only reports the tap; the caller must advance sortOrderAscending itself.
        TextButton(onClick = onSortClick) {
            Text(
                when (sortOrderAscending) {
                    true -> "升序 ↑"
                    false -> "降序 ↓"
                    null -> "词库顺序"
                }
            )
        }
        // Chips follow the enum's declaration order. The chip equal to currentFilter shows as
        // selected, and tapping it again still calls onFilterSelected.
        WordFilter.entries.forEach { filter ->
            FilterChip(
                selected = currentFilter == filter,
                onClick = { onFilterSelected(filter) },
                label = {
                    Text(
                        when (filter) {
                            WordFilter.ALL -> "全部"
                            WordFilter.NEW -> "生词"
                            WordFilter.LEARNING -> "学习中"
                            WordFilter.MASTERED -> "已掌握"
                        }
                    )
                }
            )
        }
    }
}
