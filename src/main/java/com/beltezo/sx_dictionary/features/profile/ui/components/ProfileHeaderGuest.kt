package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "访客头像（访客模式）", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun ProfileHeaderGuestPreview() {
    // The login callback is left empty, so the guest header renders on its own.
    ProfileHeaderGuest(onLoginClick = {})
}
