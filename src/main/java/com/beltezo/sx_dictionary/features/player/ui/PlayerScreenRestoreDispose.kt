/*
 * Undoes the fullscreen window changes when the effect is disposed. It restores the system-window
 * fitting, shows the status and navigation bars again, and hands the screen orientation back to
 * the system.
 */
package com.beltezo.sx_dictionary.features.player.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.Window

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class PlayerScreenRestoreDispose(
        private val window: Window,
        private val insetsController: WindowInsetsControllerCompat,
        private val activity: Activity
    ) : DisposableEffectResult {

        override fun dispose() {
            // 恢复窗口状态
            WindowCompat.setDecorFitsSystemWindows(window, true)
            // Showing the system bars reverses any earlier hiding done through this same insets
            // controller.
            insetsController.show(WindowInsetsCompat.Type.systemBars())

            // 恢复屏幕方向
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
