package com.beltezo.sx_dictionary.features.profile.domain.model

/**
 * 领域模型，用于UI层显示的家长账户信息。
 * ParentAccountDisplayInfo: Domain model for displaying parent account information in the UI layer.
 */
data class ParentAccountDisplayInfo(
    val parentUserId: Long, // 家长的userId。/ User ID of the parent.
    val displayName: String, // 家长的显示名称。/ Display name of the parent.
    val maskedPhone: String? // 家长的手机号（可空）。/ Phone number of the parent, nullable.
)
