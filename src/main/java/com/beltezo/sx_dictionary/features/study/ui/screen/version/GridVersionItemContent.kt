/*
 * Renders one version cell of a lazy grid by index, and on click writes that version's id into
 * selection state that the caller owns and shares.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName

class GridVersionItemContent(
    private val items: List<VersionWithName>,
    private val selectedVersion: MutableState<Int?>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val version = items[index]

        // Remembered so the same selection lambda is reused across recompositions of this cell
        // instead of being recreated each time.
        val onSelect = remember {
            { versionId: Int ->
                selectedVersion.value = versionId
            }
        }

        VersionItem(
            version = version,
            onClick = { onSelect(it.versionId) }
        )
    }
}
