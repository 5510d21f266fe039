package com.beltezo.sx_dictionary.features.study.ui.screen.vocab_test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Compose singletons hoisted from [VocabularyTestScreen].
 */
internal object ComposableSingletonsVocabularyTestScreenKt {
    /** Arrow-back navigation icon. */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }

    /** "返回" button label text. */
    internal val backButtonLabel: @Composable RowScope.() -> Unit = {
        Text("返回")
    }
}
