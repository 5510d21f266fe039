package com.beltezo.sx_dictionary.features.study.ui.components

import android.util.Log
import androidx.compose.runtime.Composable

/**
 * Renders WordTrainingSection with sample items. A click only writes the item title to the debug
 * log under the "Preview" tag.
 */
internal object ComposableSingletonsWordTrainingSection {
    /**
     * @Composable singleton lambda (e.g.,: `val contentColor = @Composable { Color.Red }`)don't need to initialize every time
     */
    internal val trainingSectionPreview: @Composable () -> Unit = {
        val sampleTrainingItems = getSampleTrainingItems()
        WordTrainingSection(sampleTrainingItems, { item ->
            Log.d("Preview", "Clicked: ${item.title}")
        })
    }
}
