package com.beltezo.sx_dictionary.features.study.domain.repository

/**
 * Resolves the audio name for a pronunciation symbol.
 */
interface PronunciationRepository {
    /**
     * The result is nullable, so callers must handle a symbol with no audio name.
     */
    suspend fun getAudioNameForSymbol(symbol: String): String?
}
