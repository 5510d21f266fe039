/*
 * Text, speed and utterance id of a speech request, all defaulted.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.tts

data class CurrentTTSInfo(
    val text: String = "",
    val speed: Float = 1.0f,
    val utteranceId: String = ""
)
