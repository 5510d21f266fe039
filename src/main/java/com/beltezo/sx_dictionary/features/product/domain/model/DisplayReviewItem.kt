package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 用于在用户界面上显示的、单条评论的领域模型。
 * @param userId 评论的用户ID。
 * @param userName 评论的用户名称。
 * @param avatarUrl 用户的头像URL。
 * @param comment 评论的内容。
 * @param date 评论的日期。
 * @param likes 点赞数。
 * @param rating 产品评分。
 * @param adminReply 来自管理员的回复（如果存在）。
 */
data class DisplayReviewItem(
    val userId: String,
    val userName: String,
    val avatarUrl: String,
    val comment: String,
    val date: String,
    val likes: Int,
    val rating: Int,
    val adminReply: AdminReplyInfo?
)
