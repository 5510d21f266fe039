/*
 * Waits three seconds, then hides the player controls by clearing the shared flag.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

// 3 秒后隐藏控制栏
suspend fun hideControlsAfterDelay(showControls: MutableState<Boolean>) {
        // If the calling coroutine is cancelled during this wait, the flag below is never cleared.
        delay(3000)
        showControls.value = false
    }
