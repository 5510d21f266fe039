package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Reusable English writing-practice background with 4-line paper.
 *
 * Draws horizontal ruled lines with 2 outer and 2 middle (lighter) lines per row,
 * suitable for drag-the-letters and free-write typing areas.
 *
 * @param modifier Modifier for the Canvas.
 * @param lineSpacing Distance between each set of four-line rows.
 * @param topPadding Offset before the first ruled line begins.
 * @param bottomPadding Offset from the bottom where ruling stops.
 * @param lineColor Base color for solid writing lines.
 * @param guideLineColor Color for the middle guides.
 * @param strokeWidth Thickness of every drawn line.
 * @param dashLength Segment length for dashed effects.
 * @param gapLength Gap length for dashed effects.
 * @param singleLine When true, only the first 4-line row is drawn (useful for single-line free-write areas).
 */
@Composable
fun EnglishWritingPaperBackground(
  modifier: Modifier = Modifier,
  lineSpacing: Dp = 48.dp,
  topPadding: Dp = 0.dp,
  bottomPadding: Dp = 0.dp,
  lineColor: Color = MaterialTheme.colorScheme.outline,
  guideLineColor: Color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
  strokeWidth: Dp = 1.dp,
  dashLength: Dp = 18.dp,
  gapLength: Dp = 18.dp,
  singleLine: Boolean = false,
) {
  val density = LocalDensity.current
  val strokeWidthPx = with(density) { strokeWidth.toPx() }
  val lineSpacingPx = with(density) { lineSpacing.toPx() }
  val paddingTopPx = with(density) { topPadding.toPx() }
  val paddingBottomPx = with(density) { bottomPadding.toPx() }
  val dashPx = with(density) { dashLength.toPx() }
  val gapPx = with(density) { gapLength.toPx() }
  val dottedEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, gapPx), 0f)

  Canvas(modifier = modifier) {
    val width = size.width
    val height = size.height
    val availableHeight = height - paddingTopPx - paddingBottomPx
    // This guards the division below. Zero spacing would turn the row count into a huge repeat,
    // and no remaining height means there is nothing to draw.
    if (availableHeight <= 0f || lineSpacingPx <= 0f) return@Canvas

    // In singleLine mode only draw the first 4-line row; otherwise repeat until out of space.
    val maxRows = if (singleLine) 1 else ((availableHeight / lineSpacingPx).toInt() + 1)
    // Each 4-line row has 4 lines separated by 3 small gaps. Distribute lineSpacing evenly across those gaps.
    val minGap = 2f * strokeWidthPx
    // Four strokes plus three gaps fill one spacing. With 48px spacing and a 1px stroke, each gap
    // is about 14.67px and the fourth line sits at 47px. When the spacing is very small, the gap
    // floor lets a row spill into the next.
    val gap = ((lineSpacingPx - 4f * strokeWidthPx).coerceAtLeast(minGap)) / 3f
    repeat(maxRows) { index ->
      val line1 = paddingTopPx + index * lineSpacingPx
      val line2 = line1 + gap + strokeWidthPx
      val line3 = line2 + gap + strokeWidthPx
      val line4 = line3 + gap + strokeWidthPx
      drawLineWithinBounds(line1, height, width, lineColor, strokeWidthPx)
      drawLineWithinBounds(line2, height, width, guideLineColor, strokeWidthPx, dottedEffect)
      drawLineWithinBounds(line3, height, width, guideLineColor, strokeWidthPx, dottedEffect)
      drawLineWithinBounds(line4, height, width, lineColor, strokeWidthPx)
    }
  }
}

private fun DrawScope.drawLineWithinBounds(
  y: Float,
  canvasHeight: Float,
  canvasWidth: Float,
  color: Color,
  strokeWidth: Float,
  pathEffect: PathEffect? = null,
) {
  // Lines outside the canvas are skipped rather than clamped, so overflowing rows don't stack on
  // the edge.
  if (!(0f <= y && y <= canvasHeight)) return
  drawLine(
    color = color,
    start = Offset(0f, y.coerceIn(0f, canvasHeight)),
    end = Offset(canvasWidth, y.coerceIn(0f, canvasHeight)),
    strokeWidth = strokeWidth,
    pathEffect = pathEffect,
  )
}
