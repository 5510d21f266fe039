package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "版本页脚", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun AppVersionFooterPreview() {
    // Both strings are passed as literals, so the footer renders without any app state.
    AppVersionFooter(versionText = "版本 V 1.1.0", icpRecord = "粤ICP备2025377242号-1")
}
