/*
 * Draws a home section title by passing it straight to the shared SectionHeader.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.tabs

import androidx.compose.runtime.Composable
import com.beltezo.sx_dictionary.features.product.ui.components.SectionHeader

/**
 * 首页各分区的标题，与课程列表的分区标题一致。
 */
@Composable
fun HomeSectionHeader(title: String) {
    SectionHeader(title = title)
}
