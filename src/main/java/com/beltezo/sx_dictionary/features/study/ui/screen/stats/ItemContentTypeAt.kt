/*
 * Turns a record-based content-type function into an index-based one by looking up items. An index
 * out of range throws.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailyRecord

class ItemContentTypeAt(
    private val contentType: (DailyRecord) -> Any?,
    private val items: List<DailyRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
