/*
 * Turns an item-based key function into an index-based one by passing it the grade entity at each
 * index.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity

class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<GradeEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
