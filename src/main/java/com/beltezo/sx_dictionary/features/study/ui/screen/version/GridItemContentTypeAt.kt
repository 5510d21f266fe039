/*
 * Adapts an item-based content-type function into an index-based one by looking up the version at
 * each index.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName

class GridItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<VersionWithName>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
