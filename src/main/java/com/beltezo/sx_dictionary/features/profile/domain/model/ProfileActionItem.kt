package com.beltezo.sx_dictionary.features.profile.domain.model

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 领域模型，定义了在个人中心页面每一个功能项的所有必要信息。
 * ProfileActionItem: Domain model defining all necessary information for each function item on the profile page.
 */
data class ProfileActionItem(
    val title: String, // 功能标题。/ Title of the function.
    val icon: ImageVector, // 功能图标。/ Icon of the function.
    val route: String // 跳转路由。/ Navigation route when the item is clicked.
)
