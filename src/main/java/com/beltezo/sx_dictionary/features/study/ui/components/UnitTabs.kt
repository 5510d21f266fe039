/*
 * Stateless unit tab bar. The selected tab is recalculated from selectedUnitId on every
 * recomposition, and a tap reports the unit's lessonId rather than its position.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.domain.model.UnitDisplayInfo

/**
 * 可滚动的单元标签栏，按 lessonId 标记选中的单元。
 */
@Composable
fun UnitTabs(
    units: List<UnitDisplayInfo>,
    selectedUnitId: Long?,
    onUnitSelected: (Long) -> Unit
) {
    // With no units the bar is not drawn at all.
    if (units.isEmpty()) return
    // indexOfFirst returns -1 when selectedUnitId is null or matches no unit, and coercing that to
    // 0 selects the first tab. For example, id 42 against units with ids 7 and 8 selects index 0.
    val selectedIndex = units.indexOfFirst { it.lessonId == selectedUnitId }.coerceAtLeast(0)

    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.primary,
        edgePadding = 8.dp
    ) {
        units.forEachIndexed { index, unit ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onUnitSelected(unit.lessonId) },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ) {
                Text(
                    text = unit.lessonName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(12.dp)
                )
            }
        }
    }
}
