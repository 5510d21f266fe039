/*
 * Copies the player's state into Compose state holders on every batch of player events. All five
 * values are refreshed together, whatever event arrived, so the UI always reads one consistent
 * snapshot.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.Player

class PlayerControlsListener(
        private val isPlayingState: MutableState<Boolean>,
        private val playbackState: MutableIntState,
        private val totalDuration: MutableLongState,
        private val currentTime: MutableLongState,
        private val bufferedPercentage: MutableIntState
    ) : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            isPlayingState.value = player.isPlaying
            playbackState.intValue = player.playbackState
            // ExoPlayer reports an unknown duration as a negative sentinel. Clamping it to 0 keeps
            // the progress maths from going negative.
            totalDuration.longValue = player.duration.coerceAtLeast(0L)
            currentTime.longValue = player.currentPosition.coerceAtLeast(0L)
            bufferedPercentage.intValue = player.bufferedPercentage
        }
    }
