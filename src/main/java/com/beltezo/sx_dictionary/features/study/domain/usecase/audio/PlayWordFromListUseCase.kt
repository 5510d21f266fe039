package com.beltezo.sx_dictionary.features.study.domain.usecase.audio

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import javax.inject.Inject

/**
 * Use case to play the audio pronunciation for a specific word from a given list,
 * identified by its ID.
 *
 * It finds the first word in the list with the given ID and calls [PlayWordAudioUseCase]
 * to handle the actual playback.
 */
class PlayWordFromListUseCase @Inject constructor(
    private val playWordAudioUseCase: PlayWordAudioUseCase
) {
    suspend operator fun invoke(
        wordId: Int,
        wordList: List<Word>,
    ) {
        // When IDs repeat, only the first matching word is played.
        val wordToPlay = wordList.firstOrNull { it.id == wordId }
        if (wordToPlay != null) {
            playWordAudioUseCase(wordToPlay)
        } else {
            // A missing ID is only logged; nothing plays and no error reaches the caller.
            Log.w(
                "PlayWordFromListUC",
                "Word with ID $wordId not found in the provided list."
            )
        }
    }
}
