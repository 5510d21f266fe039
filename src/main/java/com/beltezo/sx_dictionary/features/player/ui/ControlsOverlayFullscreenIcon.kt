/*
 * Shows the icon for the fullscreen toggle. It shows the "exit fullscreen" glyph while fullscreen
 * is on and the "enter" glyph otherwise, always tinted white.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 全屏切换按钮的图标
@Composable
fun ControlsOverlayFullscreenIcon(
        isFullScreen: Boolean
    ) {
            // The empty contentDescription gives accessibility services no label for this icon.
            Icon(
                    imageVector = if (isFullScreen) Icons.Filled.FullscreenExit
                    else Icons.Filled.Fullscreen,
                    contentDescription = "",
                    tint = Color.White
            )
    }
