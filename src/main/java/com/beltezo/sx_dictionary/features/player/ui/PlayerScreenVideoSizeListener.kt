/*
 * Keeps the current video size in Compose state and sends "play", "pause", "seek" and "ended"
 * heartbeats for one video. Every position and duration it sends is clamped to at least 0.
 * PlayerScreenLeaveVideoSizeDispose later sends "leave" and detaches this listener.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel

class PlayerScreenVideoSizeListener(
        private val viewModel: PlayerViewModel,
        private val videoIdLong: Long,
        private val exoPlayer: ExoPlayer,
        private val videoSizeState: MutableState<VideoSize?>
    ) : Player.Listener {

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Storing the whole VideoSize object lets the layout read width, height and pixel
            // ratio from a single state.
            videoSizeState.value = videoSize
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val currentPos = exoPlayer.currentPosition.coerceAtLeast(0L)
            val duration = exoPlayer.duration.coerceAtLeast(0L)

            if (isPlaying) {
                viewModel.sendHeartbeat(videoIdLong, currentPos, duration, "play")
            } else {
                // Once playback ends, isPlaying turns false. The "pause" report is skipped then,
                // because the ended-state callback reports "ended" instead.
                if (exoPlayer.playbackState != Player.STATE_ENDED) {
                    viewModel.sendHeartbeat(videoIdLong, currentPos, duration, "pause")
                }
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // The position comes from newPosition, the target of the seek, not from the player's
            // current position.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                viewModel.sendHeartbeat(
                    videoIdLong,
                    newPosition.positionMs.coerceAtLeast(0L),
                    exoPlayer.duration.coerceAtLeast(0L),
                    "seek"
                )
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                val duration = exoPlayer.duration.coerceAtLeast(0L)
                // Both position and duration are sent as the clamped duration. An unknown duration
                // therefore sends 0 for both.
                viewModel.sendHeartbeat(videoIdLong, duration, duration, "ended")
            }
        }
    }
