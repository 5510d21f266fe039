package com.beltezo.sx_dictionary.features.profile.data.mapper

import com.beltezo.sx_dictionary.features.profile.data.remote.dto.UserProfileDto
import com.beltezo.sx_dictionary.features.profile.domain.model.UserProfile
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity

/**
 * The phone number masks characters 3 to 6, e.g. "12345678901" becomes "123****8901". Numbers
 * shorter than 7 characters are shown unmasked.
 */
fun UserProfileDto.toDomain(): UserProfile {
    return UserProfile(
        userId = this.userId,
        nickname = this.nickname ?: "未设置昵称", // 如果 nickname 为 null，则提供默认值
        avatar = this.avatarUrl,
        maskedPhone = this.phone?.let { if (it.length >= 7) it.replaceRange(3, 7, "****") else it } // Mask phone number
    )
}

/**
 * Uses the same masking rule as the DTO mapping, so both sources display phone numbers alike.
 */
fun UserEntity.toDomainProfile(): UserProfile {
    return UserProfile(
        userId = this.userId,
        nickname = this.nickname ?: this.username, // Fall back to username when nickname is null
        avatar = this.avatar,
        maskedPhone = this.phone?.let { if (it.length >= 7) it.replaceRange(3, 7, "****") else it } // Mask phone number
    )
}
