/*
 * Request body pairing a phone value with a password.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class LoginPasswordRequest(
    val phone: String,
    val password: String
)
