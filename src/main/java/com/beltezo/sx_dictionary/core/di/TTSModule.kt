/*
 * Binds SpeakTextUseCase to AndroidTextToSpeechManager, so anything injecting the use case
 * receives that manager.
 */
package com.beltezo.sx_dictionary.core.di

import com.beltezo.sx_dictionary.features.study.data.tts.AndroidTextToSpeechManager
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class TTSModule {

    @Binds
    @Singleton
    abstract fun bindSpeakTextUseCase(
        androidTextToSpeechManager: AndroidTextToSpeechManager
    ): SpeakTextUseCase
}
