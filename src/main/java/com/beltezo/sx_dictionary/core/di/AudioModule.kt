/*
 * Hilt wiring that gives every injection point one shared AudioPlayer, built with the application
 * context.
 */
package com.beltezo.sx_dictionary.core.di

import android.content.Context
import com.beltezo.sx_dictionary.core.audio.AudioPlayer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AudioModule {

    @Provides
    @Singleton
    fun provideAudioPlayer(@ApplicationContext context: Context): AudioPlayer {
        return AudioPlayer(context)
    }
}
