/*
 * Moshi-parsed user profile whose fields are all nullable, so the response may carry null for any
 * of them.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    val userId: Long?,
    val userType: String?,
    val nickname: String?,
    val avatarUrl: String?,
    val phone: String?,
    val maxSubAccounts: Int? = null
)
