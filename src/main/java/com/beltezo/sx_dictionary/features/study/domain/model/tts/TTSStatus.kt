package com.beltezo.sx_dictionary.features.study.domain.model.tts

/**
 * State of the TTS engine.
 */
enum class TTSStatus {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal and compareTo results.
     */
    IDLE,
    INITIALIZING,
    READY,
    SPEAKING,
    ERROR,
    LANGUAGE_UNAVAILABLE // requested language is not supported by the engine
}
