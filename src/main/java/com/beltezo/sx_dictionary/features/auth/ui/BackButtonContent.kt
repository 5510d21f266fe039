/*
 * Wraps a back-navigation callback so that a Composable can draw a back-arrow icon button that
 * fires it.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * 【Compose 函数识别】
 * BackButtonContent 是一个 Composable lambda。
 * 内部渲染一个返回按钮，点击时调用 onNavigateBack。
 */
class BackButtonContent(
    private val onNavigateBack: () -> Unit
){
    @Composable
    fun Content(){
        // onNavigateBack goes straight in as onClick, so each tap calls it once, with nothing
        // checked first.
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
        }
    }

}
