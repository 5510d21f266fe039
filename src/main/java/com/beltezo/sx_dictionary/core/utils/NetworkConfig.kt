/*
 * Compile-time constants: base URLs for audio, image, video and login requests, plus two video
 * integer settings.
 */
package com.beltezo.sx_dictionary.core.utils

object NetworkConfig {
    const val BASE_VIDEO_SPEED = 2
    const val BASE_VIDEO_TYPE = 0
    const val BASE_AUDIO_URL = "https://static.app-assets.example"
    const val BASE_IMAGE_URL = "https://static.app-assets.example/"
    const val  BASE_VIDEO_URL = "https://static.app-assets.example/"
    const val BAST_AUTH_LOGIN = "http://localhost:8080/api/"
}
