/*
 * Holds phone, code, password and order number for SMS-based registration.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class SmsRegisterRequest(
    val phone: String,
    val code: String,
    val password: String,
    val orderNumber: String
)
