/*
 * Compose video player built around one ExoPlayer per URL, with its own control overlay in place
 * of PlayerView's. Compose state mirrored from the player by a listener drives the overlay.
 * DisposableEffects attach and remove the listeners, the lifecycle observer, keep-screen-on and
 * the fullscreen window changes. A start-up effect refreshes the session and picks the resume
 * position before play begins. Play heartbeats and server-side resume are active only when videoId
 * parses as a Long.
 */
package com.beltezo.sx_dictionary.features.player.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize

/**
 * 视频播放器（ExoPlayer 2）。独立播放页、课程详情页的原地播放和全屏播放都使用它。
 *
 * videoId 为课时 ID；只有能转成 Long 时才上报播放心跳和读取续播进度。
 * initialPositionMs 大于 0 时从该位置开始，否则从服务器记录的上次位置（秒）开始。
 * playAuth 为阿里云点播凭证，ExoPlayer 不使用它，只播放 videoUrl。
 */
@Composable
fun PlayerScreen(
    videoUrl: String,
    modifier: Modifier = Modifier,
    videoTitle: String = "",
    videoId: String = "",
    playAuth: String? = null,
    isFullScreen: Boolean = false,
    showListMaskOverlay: Boolean = false,
    initialPositionMs: Long = 0L,
    onBackClick: () -> Unit = {},
    onToggleFullScreen: ((Long) -> Unit)? = null,
    viewModel: PlayerViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Walks ContextWrapper layers to the hosting Activity. When there is none, the result is null
    // and the window effects do nothing.
    val activity = remember(context) { context.findActivity() }
    val lifecycleOwner = LocalLifecycleOwner.current
    // For example, "123" gives 123, while "" or "abc" give null.
    val videoIdLong = videoId.toLongOrNull()

    // ==================== 播放器 ====================
    val exoPlayer = remember(videoUrl) {
        // Remembered per videoUrl: a new URL builds and prepares a new player, which restarts
        // every effect keyed on exoPlayer.
        Log.d("PlayerScreen", "Creating player for $videoUrl (playAuth present: ${playAuth != null})")
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
        }
    }

    // 控制栏状态
    val isPlaying = remember { mutableStateOf(false) }
    // Handed to PlayerControlsListener below; the overlay only reads them.
    val playbackState = remember { mutableIntStateOf(Player.STATE_IDLE) }
    val totalDuration = remember { mutableLongStateOf(0L) }
    val currentTime = remember { mutableLongStateOf(0L) }
    val bufferedPercentage = remember { mutableIntStateOf(0) }
    // Visible at start, so the controls show until the auto-hide effect or a tap hides them.
    val showControls = remember { mutableStateOf(true) }
    val videoSize = remember { mutableStateOf<VideoSize?>(null) }

    // 续播：优先使用传入位置，否则读取服务器记录（秒，转为毫秒）
    LaunchedEffect(exoPlayer) {
        viewModel.refreshSessionId()
        // Resolution order: an explicit initialPositionMs, then the server record in seconds, then
        // 0. A server value of 42 becomes 42000 ms.
        val startPositionMs = when {
            initialPositionMs > 0L -> initialPositionMs
            videoIdLong != null -> (viewModel.getInitialProgress(videoIdLong) * 1000).toLong()
            else -> 0L
        }
        // Seeks only when above 0 and sets playWhenReady afterwards, so playback begins at the
        // resume point.
        if (startPositionMs > 0L) exoPlayer.seekTo(startPositionMs)
        exoPlayer.playWhenReady = true
    }

    // 生命周期：进入后台暂停，离开组合时释放播放器
    DisposableEffect(exoPlayer, lifecycleOwner) {
        // Only ON_PAUSE is handled, so after returning to the foreground the video stays paused
        // until the user plays it.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) exoPlayer.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The last expression is the effect's disposal result, and it receives the same observer
        // to remove.
        PlayerScreenLifecycleDispose(lifecycleOwner, observer, exoPlayer)
    }

    // 控制栏数据
    DisposableEffect(exoPlayer) {
        // One listener per player; the same instance goes to the disposal result so it can be
        // detached.
        val listener = PlayerControlsListener(isPlaying, playbackState, totalDuration, currentTime, bufferedPercentage)
        exoPlayer.addListener(listener)
        PlayerControlsDisposableEffect(exoPlayer, listener)
    }

    // 播放心跳（play/pause/seek/ended，离开时 leave）
    DisposableEffect(exoPlayer, videoIdLong) {
        // Also keyed on videoIdLong, so a new lesson ID swaps the heartbeat listener; with no
        // numeric ID nothing is attached.
        if (videoIdLong != null) {
            val listener = PlayerScreenVideoSizeListener(viewModel, videoIdLong, exoPlayer, videoSize)
            exoPlayer.addListener(listener)
            PlayerScreenLeaveVideoSizeDispose(exoPlayer, viewModel, videoIdLong, listener)
        } else {
            PlayerScreenEmptyDispose()
        }
    }

    // 播放时保持屏幕常亮
    DisposableEffect(activity) {
        // Keyed on the activity, so the flag is added once per host activity while the player is
        // composed.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PlayerScreenKeepScreenOnDispose(activity)
    }

    // 全屏：横屏并隐藏系统栏，退出时恢复
    DisposableEffect(isFullScreen, activity) {
        val window = activity?.window
        // When isFullScreen turns false, the effect restarts, running the previous disposal before
        // taking the empty branch.
        if (isFullScreen && activity != null && window != null) {
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            // Lets content draw behind the system bars, then hides them; a swipe brings them back
            // only briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Sensor landscape follows the device between either landscape direction.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            PlayerScreenRestoreDispose(window, insetsController, activity)
        } else {
            PlayerScreenEmptyDispose()
        }
    }

    // 控制栏显示后 3 秒自动隐藏（暂停时常显）
    LaunchedEffect(showControls.value, isPlaying.value) {
        // Rerunning on any change of either key cancels a pending hide, so a tap restarts the
        // countdown and a pause stops it.
        if (showControls.value && isPlaying.value) hideControlsAfterDelay(showControls)
    }

    // Tapping anywhere toggles the controls; indication null removes the ripple.
    Box(
        modifier = modifier
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { showControls.value = !showControls.value }
    ) {
        // factory runs once per view, so update rebinds the view when a new URL produces a new
        // player. useController false hides PlayerView's built-in controls.
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    useController = false
                    player = exoPlayer
                }
            },
            update = { playerView -> playerView.player = exoPlayer },
            modifier = Modifier.fillMaxSize()
        )

        // Later children in the Box draw on top: video, optional dim mask, buffering spinner, then
        // controls.
        if (showListMaskOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            )
        }

        if (playbackState.intValue == Player.STATE_BUFFERING) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color.White)
        }

        // Durations are passed as plain values read here, so the overlay recomposes when the
        // mirrored state changes.
        if (showControls.value) {
            PlayerControlsOverlay(
                title = videoTitle,
                exoPlayer = exoPlayer,
                isPlaying = isPlaying,
                totalDuration = totalDuration.longValue,
                currentTime = currentTime.longValue,
                isFullScreen = isFullScreen,
                onBackClick = onBackClick,
                onToggleFullScreen = onToggleFullScreen
            )
        }
    }
}

@Composable
private fun PlayerControlsOverlay(
    title: String,
    exoPlayer: ExoPlayer,
    isPlaying: MutableState<Boolean>,
    totalDuration: Long,
    currentTime: Long,
    isFullScreen: Boolean,
    onBackClick: () -> Unit,
    onToggleFullScreen: ((Long) -> Unit)?
) {
    // Makes the toggle click use the newest callback passed in by the caller.
    val currentOnToggle by rememberUpdatedState(onToggleFullScreen)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
    ) {
        // 顶部：返回与标题
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
            }
            Text(
                text = title,
                color = Color.White,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // 中间：播放/暂停
        IconButton(
            onClick = { if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play() },
            modifier = Modifier
                .align(Alignment.Center)
                .size(56.dp)
        ) {
            // The icon follows the mirrored isPlaying state, while the click above asks the player
            // directly.
            Icon(
                imageVector = if (isPlaying.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = if (isPlaying.value) "暂停" else "播放",
                tint = Color.White,
                modifier = Modifier.size(48.dp)
            )
        }

        // 底部：进度、时间与全屏切换
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = formatPlayerTime(currentTime), color = Color.White, fontSize = 12.sp)
            // The Slider works on a 0..1 fraction: at 30000 of 120000 ms it shows 0.25, and
            // dragging to 0.5 seeks to 60000. A zero duration pins it at 0.
            Slider(
                value = if (totalDuration > 0) currentTime.toFloat() / totalDuration else 0f,
                onValueChange = { fraction -> exoPlayer.seekTo((fraction * totalDuration).toLong()) },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
            )
            Text(text = formatPlayerTime(totalDuration), color = Color.White, fontSize = 12.sp)
            // The fullscreen button appears only when a toggle callback is given. It reports the
            // current position in milliseconds, never negative.
            currentOnToggle?.let { toggle ->
                IconButton(onClick = { toggle(exoPlayer.currentPosition.coerceAtLeast(0L)) }) {
                    ControlsOverlayFullscreenIcon(isFullScreen = isFullScreen)
                }
            }
        }
    }
}

// 毫秒 -> "mm:ss"（超过一小时为 "h:mm:ss"）
private fun formatPlayerTime(timeMs: Long): String {
    // Whole seconds, truncated: 3725000 ms gives 1 h 2 min 5 s and "1:02:05", while 65000 ms gives
    // "01:05".
    val totalSeconds = timeMs / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}

/**
 * Recursive unwrap: an Activity returns itself, a wrapper defers to its base context, and anything
 * else gives null.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
