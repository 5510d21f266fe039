package com.beltezo.sx_dictionary.features.profile.data.remote.dto

/**
 * 个人中心信息返回对象
 */
data class UserProfileDto(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String,
    val phone: String
)
