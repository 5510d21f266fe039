/*
 * Sends a "leave" heartbeat with the last known position, then detaches the heartbeat listener.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel

class PlayerScreenLeaveHeartbeatDispose(
        private val exoPlayer: ExoPlayer,
        private val viewModel: PlayerViewModel,
        private val videoIdLong: Long,
        private val listener: PlayerScreenHeartbeatListener
    ) : DisposableEffectResult {

        override fun dispose() {
            // 安全获取播放信息
            val currentPos = try {
                exoPlayer.currentPosition
            } catch (e: Exception) {
                0L
            }

            val duration = try {
                exoPlayer.duration
            } catch (e: Exception) {
                0L
            }

            // The heartbeat is sent before the listener is removed, and the values are passed on
            // without clamping.
            viewModel.sendHeartbeat(videoIdLong, currentPos, duration, "leave")

            // 移除Listener
            exoPlayer.removeListener(listener)
        }
    }
