/*
 * Takes an Int and does nothing, so any click sent here has no effect.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

internal object NoOpIntLambda : (Int) -> Unit {
    override fun invoke(wordId: Int) {}
}
