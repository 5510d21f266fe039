package com.beltezo.sx_dictionary.features.study.domain.model.tts

import java.util.Locale

/**
 * Parameters for a text-to-speech request.
 * @property text text to speak
 * @property speed speech rate
 * @property locale speech language
 * @property pitch speech pitch
 */
data class TTSParams(
    val text: String,
    val speed: Float = 1.0f,
    val locale: Locale = Locale.US,
    val pitch: Float = 1.0f
)
