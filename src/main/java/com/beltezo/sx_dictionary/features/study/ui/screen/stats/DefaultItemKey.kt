/*
 * Maps any item to null and ignores its argument.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
