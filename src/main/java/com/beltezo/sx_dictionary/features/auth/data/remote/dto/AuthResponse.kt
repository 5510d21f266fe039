/*
 * Auth reply with a required success flag, where token, user and subAccounts may each be null.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class AuthResponse(
    val success: Boolean,
    val message: String?,
    val token: TokenInfo?,
    val user: UserInfo?,
    val subAccounts: List<SubAccountInfo>?
)
