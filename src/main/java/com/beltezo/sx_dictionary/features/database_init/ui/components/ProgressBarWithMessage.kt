/*
 * Shows a progress indicator above a message in a centered, padded column. A null progress
 * switches to an indeterminate circular spinner, and any other value draws a linear bar filled to
 * that fraction.
 */
package com.beltezo.sx_dictionary.features.database_init.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 起始页的那个大大的一长条圆圈，显示进度和消息
 * @param progress 进度，在 0.0 到 1.0 之间，如果传入null，则显示不定项进度
 * @param message 显示的消息
 * @param modifier Modifier
 * @return Unit
 */
@Composable
fun ProgressBarWithMessage(
    progress: Float?,
    message: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null is the only trigger for the spinner, so a value of 0f still draws an empty linear
        // bar.
        if (progress == null) {
            CircularProgressIndicator()
        } else {
            // Progress is passed as a lambda and is meant to lie in 0.0 to 1.0, so 0.25f fills a
            // quarter of the bar.
            LinearProgressIndicator(progress = { progress })
        }
        // The same 16dp gap separates the message from either indicator type.
        Spacer(Modifier.height(16.dp))
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
