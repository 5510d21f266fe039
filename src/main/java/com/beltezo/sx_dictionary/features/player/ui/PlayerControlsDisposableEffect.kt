/*
 * Holds a player and a listener so that Compose can detach that listener when the effect leaves
 * composition.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer

class PlayerControlsDisposableEffect(
        private val exoPlayer: ExoPlayer,
        private val listener: PlayerControlsListener
    ) : DisposableEffectResult {
    override fun dispose() {
        // Detaching stops a listener that outlives the screen from writing into stale Compose
        // state.
        exoPlayer.removeListener(listener)
    }
}
