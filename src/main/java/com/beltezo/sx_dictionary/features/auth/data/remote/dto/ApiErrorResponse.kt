/*
 * Error body in which status, message and timestamp may each be absent.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class ApiErrorResponse(
    val status: Int?,
    val message: String?,
    val timestamp: String?
)
