/*
 * Declares a Hilt singleton that is given the application Context; its body defines only a log
 * tag.
 */
package com.beltezo.sx_dictionary.features.study.audio

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioRecorderManager @Inject constructor(@ApplicationContext private val context: Context) {

    private val TAG = "AudioRecorderMgr"
}
