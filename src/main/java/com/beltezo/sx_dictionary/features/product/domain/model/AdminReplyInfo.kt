package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 用于在用户界面上显示的、单个管理员回复的领域模型。
 * @param adminName 回复的管理员名称。
 * @param replyText 回复的内容。
 * @param repliedAt 回复的时间。
 */
data class AdminReplyInfo(
    val adminName: String,
    val replyText: String,
    val repliedAt: String
)
