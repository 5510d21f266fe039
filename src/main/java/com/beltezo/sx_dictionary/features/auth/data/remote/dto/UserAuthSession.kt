/*
 * Sealed authentication result, so a when over it can cover logged in, logged out, or awaiting a
 * second factor.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

sealed class UserAuthSession {
    /**
     * token and selectedSubUserId default to null when not given.
     */
    data class LoggedInAuth(
        val userId: Long,
        val isNewUser: Boolean,
        val token: String? = null,
        val selectedSubUserId: Int? = null
    ) : UserAuthSession()

    object LoggedOutAuth : UserAuthSession()

    /**
     * Carries the same two values as TwoFactorAuthChallengeDto, without Moshi annotations.
     */
    data class RequiresTwoFactorAuth(
        val verificationId: String,
        val message: String
    ) : UserAuthSession()
}
