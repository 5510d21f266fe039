/*
 * Request body pairing an identifier with a code.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class LoginCodeRequest(
    val identifier: String,
    val code: String
)
