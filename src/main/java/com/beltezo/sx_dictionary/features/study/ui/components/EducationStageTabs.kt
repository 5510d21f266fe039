/*
 * Renders education stages as a scrollable tab row and reports taps back to the caller. Selection
 * is matched by stageId, and the resulting index drives both the Tab selected flags and the custom
 * underline. The component keeps no state, so the caller must pass the new selectedStage back for
 * the highlight to move.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity

/**
 * 可滚动的“学段阶段”标签栏。
 */
@Composable
fun EducationStageTabs(
    stages: List<EducationStageEntity>,
    selectedStage: EducationStageEntity?,
    onStageSelected: (EducationStageEntity) -> Unit
) {
    // With no stages nothing is drawn, which also keeps the indicator from reading
    // tabPositions[selectedIndex] on an empty row.
    if (stages.isEmpty()) return

    // 找到当前选中项的索引，用于 TabRow
    val selectedIndex = stages.indexOfFirst { it.stageId == selectedStage?.stageId }
        .coerceAtLeast(0) // 如果未找到 (-1)，则默认为 0

    // With stage ids [5, 9] and selectedStage id 9, the index is 1, and the row scrolls to and
    // underlines the second tab.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.primary,
        edgePadding = 8.dp,
        // 自定义指示器
        indicator = { tabPositions ->
            Box(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedIndex]) }
                    .height(3.dp)
                    .background(MaterialTheme.colorScheme.primary)
            )
        },
    ) {
        // onClick hands back the stage entity itself, not its index.
        stages.forEachIndexed { index, stage ->
            Tab(
                // 根据索引判断是否选中
                selected = index == selectedIndex,
                onClick = { onStageSelected(stage) },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ) {
                Text(
                    text = stage.stageName,
                    modifier = Modifier.padding(12.dp)
                )
            }
        }
    }
}
