/*
 * Stateless two-tab bar. The caller supplies the selected index, and a tap only reports the tapped
 * index through onItemSelected.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 词库页顶部导航：0 = 词典库（学段与版本），1 = 我的计划。
 */
@Composable
fun TopVersionNavigationBar(
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit
) {
    val titles = listOf("词典库", "我的计划")
    // The indicator index is clamped to 0..1, but each Tab compares against the raw selectedIndex.
    // So selectedIndex 5 puts the indicator on the second tab while no tab shows as selected.
    TabRow(
        selectedTabIndex = selectedIndex.coerceIn(0, titles.size - 1),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.primary
    ) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = selectedIndex == index,
                onClick = { onItemSelected(index) },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ) {
                Text(title, modifier = Modifier.padding(16.dp))
            }
        }
    }
}
