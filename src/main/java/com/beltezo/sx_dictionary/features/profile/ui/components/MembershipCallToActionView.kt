package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "会员行动按钮", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun MembershipCallToActionViewPreview() {
    // A no-op onClick lets the button render without a handler attached.
    MembershipCallToActionView(onClick = {})
}
