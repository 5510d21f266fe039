/*
 * Plain user profile holder in which only userType is non-null.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class UserInfo(
    val userId: Long?,
    val userType: String,
    val nickname: String?,
    val avatarUrl: String?,
    val phone: String?
)
