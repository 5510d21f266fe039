/*
 * Sends a "leave" heartbeat and then detaches the video-size listener. Position and duration are
 * clamped to at least 0, and either falls back to 0 if reading it throws.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel

class PlayerScreenLeaveVideoSizeDispose(
        private val exoPlayer: ExoPlayer,
        private val viewModel: PlayerViewModel,
        private val videoIdLong: Long,
        private val listener: PlayerScreenVideoSizeListener
    ) : DisposableEffectResult {

        override fun dispose() {
            val currentPos = try {
                exoPlayer.currentPosition.coerceAtLeast(0L)
            } catch (e: Exception) {
                0L
            }
            val duration = try {
                exoPlayer.duration.coerceAtLeast(0L)
            } catch (e: Exception) {
                0L
            }

            viewModel.sendHeartbeat(videoIdLong, currentPos, duration, "leave")
            // The listener is removed after "leave" is sent, so it reports nothing further for
            // this video.
            exoPlayer.removeListener(listener)
        }
    }
