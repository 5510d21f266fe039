/*
 * Provides a dispose result for effects that have nothing to clean up.
 */
package com.beltezo.sx_dictionary.features.player.ui

import androidx.compose.runtime.DisposableEffectResult

class PlayerScreenEmptyDispose : DisposableEffectResult {
        override fun dispose() {
            // 无需清理
        }
    }
