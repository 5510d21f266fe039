/*
 * Shared Compose color constants, including the two line colors for writing-paper grids.
 */
package com.beltezo.sx_dictionary.core.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val EnglishWritingPaperLine = Color(0xFFB0BEC5) // 定义英文本田字格线条颜色
val EnglishWritingPaperLineDashed = Color(0xFFE57373) // 定格的田字格虚线
