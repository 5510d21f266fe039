/*
 * Shows two lines of small, gray, centered text: a version string above an ICP filing string. They
 * sit in a full-width padded column. A preview renders it inside MaterialTheme with sample values.
 */
package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * AppVersionFooter - 应用版本和ICP备案信息组件
 *
 */
@Composable
fun AppVersionFooter(
    version: String,
    icpInfo: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then full width and 16dp padding are appended to it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp), // 对应屏幕内容外边距 16dp
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both texts use the same 12sp gray style. textAlign only changes the output when a line
        // wraps; otherwise the column's horizontal alignment does the centering.
        Text(
            text = version,
            fontSize = 12.sp,
            color = Color.Gray,
            textAlign = TextAlign.Center
        )

        // This leaves a 4dp gap between the version line and the ICP line.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = icpInfo,
            fontSize = 12.sp,
            color = Color.Gray,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This is only for preview. The sample strings are not used at runtime.
 */
@Preview(showBackground = true)
@Composable
fun AppVersionFooterPreview() {
    MaterialTheme {
        AppVersionFooter(
            version = "App 版本 1.0.0 (1)",
            icpInfo = "示例ICP备案号-1"
        )
    }
}
