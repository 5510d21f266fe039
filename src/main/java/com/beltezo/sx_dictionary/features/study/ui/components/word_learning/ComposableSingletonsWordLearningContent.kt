/*
 * Holds fixed composable lambdas that capture no outer values, so each is created once and the
 * same instance is reused wherever it is passed as slot content. One lambda is a back-arrow icon;
 * two are Row-scoped button contents pairing a text label with a trailing icon.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared, non-capturing composable content used by the word learning screen.
internal object ComposableSingletonsWordLearningContentKt {

  /**
   * The "Back" description is read by accessibility services, and the AutoMirrored arrow flips in
   * right-to-left layouts.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Back",
    )
  }

  /**
   * The RowScope receiver means this can only fill a Row-based slot such as a Button's content;
   * the icon has no description because the label already names the action.
   */
  val skipButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "跳过")
    Icon(
      imageVector = Icons.AutoMirrored.Filled.Redo,
      contentDescription = null,
      modifier = Modifier.size(size = ButtonDefaults.IconSize),
    )
  }

  /**
   * Same layout as the skip content: label first, then an arrow sized to ButtonDefaults.IconSize
   * that mirrors in right-to-left layouts.
   */
  val nextWordButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "下一词")
    Icon(
      imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
      contentDescription = null,
      modifier = Modifier.size(size = ButtonDefaults.IconSize),
    )
  }
}
