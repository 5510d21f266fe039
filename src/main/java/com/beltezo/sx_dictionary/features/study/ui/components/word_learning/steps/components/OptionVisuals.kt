package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 选项视觉状态
 */
internal data class OptionVisuals(
    val containerColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    val icon: ImageVector?,
)
