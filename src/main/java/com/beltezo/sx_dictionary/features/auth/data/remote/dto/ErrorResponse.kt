/*
 * Minimal error body with a success flag and an optional message.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class ErrorResponse(
    val success: Boolean,
    val message: String?
)
