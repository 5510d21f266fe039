/*
 * User identity for the profile; every field except userId may be null.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

data class UserProfile(
    val userId: Long,
    val nickname: String?,
    val avatar: String?,
    val maskedPhone: String?
)
