package com.beltezo.sx_dictionary.features.study.ui.screen.version

/**
 * Key function that ignores its argument and returns null for any item.
 */
object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
