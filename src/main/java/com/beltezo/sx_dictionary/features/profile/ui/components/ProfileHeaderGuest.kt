/*
 * Shows the guest version of the profile header: a circular default avatar and a "登录 / 注册" button
 * that calls onLoginClick. The function takes no modifier, so its full width and its 16.dp and
 * 24.dp padding are fixed for every caller. The button's colours match the membership
 * call-to-action card.
 */
package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.R

/**
 * 访客头部：默认头像和“登录 / 注册”按钮。
 */
@Composable
fun ProfileHeaderGuest(onLoginClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is clipped to a 64.dp circle. The surfaceVariant fill is drawn inside that
        // circle and shows behind any transparent pixels of the drawable.
        Image(
            painter = painterResource(id = R.drawable.ic_default_avatar),
            contentDescription = "默认头像",
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        // The spacer keeps a fixed 16.dp gap, and Arrangement.Start keeps both items on the left,
        // leaving any spare width on the right.
        Spacer(modifier = Modifier.width(16.dp))
        // The button uses the theme's small shape, so its corner radius follows the theme rather
        // than a fixed dp value.
        Button(
            onClick = onLoginClick,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFEF7E8),
                contentColor = Color(0xFFD4A03E)
            )
        ) {
            Text("登录 / 注册")
        }
    }
}

/**
 * The preview wraps the header in no theme, so the avatar fill and button shape use Material
 * defaults.
 */
@Preview(name = "访客头像（访客模式）", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun ProfileHeaderGuestPreview() {
    ProfileHeaderGuest(onLoginClick = {})
}
