/*
 * Captcha reply pairing a non-null uuid with its img string.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

data class CaptchaResponse(
    val success: Boolean,
    val uuid: String,
    val img: String
)
