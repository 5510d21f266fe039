/*
 * Login flag with an optional userId that defaults to null when omitted.
 */
package com.beltezo.sx_dictionary.features.auth.domain.model

data class UserLoginStatus(
    val isLoggedIn: Boolean,
    val userId: Long? = null
)
