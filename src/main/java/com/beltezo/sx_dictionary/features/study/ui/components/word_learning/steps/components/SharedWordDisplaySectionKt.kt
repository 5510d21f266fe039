/*
 * Holds one composable lambda, stored once in an object, that draws a speaker icon labelled for
 * playing pronunciation; the auto-mirrored variant flips in right-to-left layouts.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SharedWordDisplaySectionLambdas {
  val playPronunciationIcon: @Composable () -> Unit =
    @Composable {
      Icon(imageVector = Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "Play pronunciation")
    }
}
