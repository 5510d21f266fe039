/*
 * Fixed welcome text shown when there is no learning plan. It takes no parameters and holds no
 * state.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * 还没有学习计划时的欢迎语。
 */
@Composable
fun NoPlanWelcomeSection() {
    // The column fills the width and centers each child horizontally.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "欢迎开始背单词",
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface
        )
        // An 8dp gap separates the title from the hint below.
        Spacer(modifier = Modifier.height(8.dp))
        // textAlign centers the lines inside this text if it wraps. The title has no textAlign
        // because it is expected to fit on one line.
        Text(
            text = "选择一个词库，制定你的学习计划",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
