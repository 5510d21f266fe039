/*
 * Defines file-private constants for composing audio addresses from a base and mp3 path.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

private const val BASE_AUDIO_URL = "https://static.example/"
private const val MP3_PATH = "uploads/mp3/"
private const val VIDEO_TYPE = 0
private const val VIDEO_SPEED = 2
