/*
 * Adapts an item-based content-type function into an index-based one by looking up the grade
 * entity at each index.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity

class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<GradeEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
