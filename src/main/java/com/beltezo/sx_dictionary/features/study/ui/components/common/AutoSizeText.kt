/*
 * Picks a smaller font size, in steps, as the string gets longer, and draws it on one line.
 * AutoSizeText asks rememberResponsiveFontSize for a size keyed on text and style, then passes it
 * to Text.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.common

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * 自动根据文本长度调整字体大小的Text组件
 * 如果文本较长，则字体较小；如果文本较短，则字体较大
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current
) {
    val fontSize = rememberResponsiveFontSize(text = text, style = style)
    
    // The explicit fontSize overrides style.fontSize, and text still too wide after shrinking is
    // cut with an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}

/**
 * 根据文本长度计算合适的字体大小
 */
@Composable
fun rememberResponsiveFontSize(
    text: String,
    style: TextStyle = LocalTextStyle.current
): TextUnit {
    // Recomputed only when text or style changes; at 15 characters or fewer, the style's own
    // fontSize is returned, even if unspecified.
    return remember(text, style) {
        // 基础字体大小
        val baseFontSize = style.fontSize
        
        // 根据文本长度调整字体大小
        when {
            // Checked longest first so the first match wins: a 22-character string fails >25,
            // passes >20 and gets 16.sp; length counts UTF-16 chars, not rendered width.
            text.length > 25 -> 14.sp
            text.length > 20 -> 16.sp
            text.length > 15 -> 18.sp
            else -> baseFontSize
        }
    }
}
