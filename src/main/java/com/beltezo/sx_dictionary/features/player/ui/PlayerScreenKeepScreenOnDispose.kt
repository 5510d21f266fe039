/*
 * Clears the keep-screen-on window flag when the effect is disposed. It does nothing if there is
 * no activity or window.
 */
package com.beltezo.sx_dictionary.features.player.ui

import android.app.Activity
import android.view.WindowManager

import androidx.compose.runtime.DisposableEffectResult

class PlayerScreenKeepScreenOnDispose(
        private val activity: Activity?
    ) : DisposableEffectResult {

        override fun dispose() {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
