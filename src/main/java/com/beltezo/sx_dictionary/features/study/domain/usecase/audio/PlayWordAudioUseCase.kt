package com.beltezo.sx_dictionary.features.study.domain.usecase.audio

import android.util.Log
import com.beltezo.sx_dictionary.features.study.audio.WordAudioManager
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSParams
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase
import java.util.Locale
import javax.inject.Inject

/**
 * Use case responsible for playing the audio pronunciation of a word.
 *
 * It first attempts to get a remote audio URL for the word. If a URL is available,
 * it plays the audio using [WordAudioManager]. If no URL can be generated,
 * it falls back to using the Text-to-Speech (TTS) engine via [SpeakTextUseCase].
 */
class PlayWordAudioUseCase @Inject constructor(
    private val getWordAudioUrlUseCase: GetWordAudioUrlUseCase,
    private val wordAudioManager: WordAudioManager,
    private val speakTextUseCase: SpeakTextUseCase
) {
    /**
     * The text overload returns null only for null or blank text, so TTS runs only for a blank
     * word. A failure inside playUrl does not fall back to TTS.
     */
    suspend operator fun invoke(word: Word) {
        // 1. Try to get the remote audio URL
        val audioUrl = getWordAudioUrlUseCase(word.text)

        // 2. Decide the playback method
        if (audioUrl != null) {
            // If URL exists, use WordAudioManager to play
            wordAudioManager.playUrl(audioUrl)
        } else {
            // If no URL, fall back to TTS
            Log.w("PlayWordAudioUC", "No audio URL for '${word.text}', falling back to TTS.")
            // TTS always uses normal rate and a US locale, whatever the word.
            speakTextUseCase(TTSParams(text = word.text, speed = 1.0f, locale = Locale.US))
        }
    }
}
