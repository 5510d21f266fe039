/*
 * Turns player events into heartbeat reports for one video, tagged "play", "pause", "seek" or
 * "ended". It also mirrors the playing flag into Compose state.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel

// 播放心跳监听器
class PlayerScreenHeartbeatListener(
    private val viewModel: PlayerViewModel,
    private val videoIdLong: Long,
    private val exoPlayer: ExoPlayer,
    private val isPlayingState: MutableState<Boolean>
) : Player.Listener {

    // 监听播放状态变化
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The Compose flag is updated first, so the UI follows the player even when no heartbeat
        // is sent.
        isPlayingState.value = isPlaying
        val currentPos = exoPlayer.currentPosition
        val duration = exoPlayer.duration

        if (isPlaying) {
            // 开始播放
            viewModel.sendHeartbeat(videoIdLong, currentPos, duration, "play")
        } else {
            // 暂停播放
            if (exoPlayer.playbackState != Player.STATE_ENDED) {
                viewModel.sendHeartbeat(videoIdLong, currentPos, duration, "pause")
            }
        }
    }

    // 监听拖动事件
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only user or app seeks are reported. Automatic transitions and other discontinuity
        // reasons are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // 发送 seek 心跳
            viewModel.sendHeartbeat(videoIdLong, newPosition.positionMs, exoPlayer.duration, "seek")
        }
    }

    // 监听播放结束
    override fun onPlaybackStateChanged(playbackState: Int) {
        // The "ended" report sends the duration as the position too. For a 60000 ms video it sends
        // position 60000 and duration 60000.
        if (playbackState == Player.STATE_ENDED) {
            val duration = exoPlayer.duration

            // 发送 ended 心跳
            viewModel.sendHeartbeat(videoIdLong, duration, duration, "ended")
        }
    }
}
