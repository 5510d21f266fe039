/*
 * Draws one daily record of a lazy list by its index. Detail clicks go to a handler that does
 * nothing.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailyRecord

class DailyRecordItemContent(
    private val items: List<DailyRecord>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val record = items[index]
        DailyRecordItem(
            record = record,
            onDetailsClick = NoOpIntLambda,
        )
    }
}
