/*
 * Holds two composable icon lambdas, a check mark and a backspace, each stored once as an object
 * property instead of being rebuilt on every call.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object KeyboardLambdas {
  /**
   * The RowScope receiver lets this lambda be passed to a Row content slot, and its 28dp size
   * replaces the Icon default.
   */
  val confirmIcon: @Composable RowScope.() -> Unit =
    @Composable {
      Icon(
        imageVector = Icons.Default.Check,
        contentDescription = "Confirm",
        modifier = Modifier.Companion.size(28.dp),
      )
    }

  val backspaceIcon: @Composable () -> Unit =
    @Composable {
      Icon(imageVector = Icons.Default.Backspace, contentDescription = "Backspace")
    }
}
