/*
 * Adapts an item-based span function to the index-based signature of a lazy grid span callback,
 * resolving each index to its version and forwarding the scope unchanged.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName

class GridItemSpanAt(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<VersionWithName>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
