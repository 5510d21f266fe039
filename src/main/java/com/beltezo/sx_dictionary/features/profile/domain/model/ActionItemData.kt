package com.beltezo.sx_dictionary.features.profile.domain.model

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 通用操作项数据模型
 *
 * 用于表示可以在用户资料界面展示的可点击功能项。
 *
 * @param id 唯一标识符。
 * @param title 在UI上显示的标题文本。
 * @param icon 功能项的图标。
 * @param route 点击后导航到的目标屏幕路由。
 */
data class ActionItemData(
    val id: String,
    val title: String,
    val icon: ImageVector,
    val route: String
)
