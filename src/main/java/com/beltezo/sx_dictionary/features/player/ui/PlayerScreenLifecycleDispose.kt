/*
 * Stops observing lifecycle events and releases the player when the effect leaves composition.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer

// ==================== 生命周期管理 ====================
class PlayerScreenLifecycleDispose(
        private val lifecycleOwner: LifecycleOwner,
        private val observer: LifecycleEventObserver,
        private val exoPlayer: ExoPlayer
    ) : DisposableEffectResult {

        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // The player is released after the observer is removed. Once released, this player
            // instance cannot be used again.
            exoPlayer.release()
        }
    }
