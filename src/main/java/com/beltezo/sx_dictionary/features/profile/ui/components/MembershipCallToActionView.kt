/*
 * Draws a warm-toned rounded card with a bold title and a subtitle on the left and a filled button
 * on the right. The card takes no state; it only forwards taps to onClick. The title text colour
 * and the button background use the same gold value, so a change to one should usually be made to
 * both.
 */
package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 非会员时显示的“开通会员”卡片，整张卡片和按钮都调用 onClick。
 */
@Composable
fun MembershipCallToActionView(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background and clickable so the fill and the tap ripple both follow the
    // rounded corners. Clickable sits before padding, so the 16.dp padding is part of the tap
    // area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFEF7E8))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width the button does not take, so the button
        // keeps its natural size and is pushed to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "开通会员",
                color = Color(0xFFD4A03E),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "解锁全部课程与学习功能",
                color = Color(0xFF8D6E2F),
                fontSize = 12.sp
            )
        }
        // This button does not pass taps up to the card, so one tap on it calls onClick once,
        // through the button alone.
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFD4A03E),
                contentColor = Color.White
            )
        ) {
            Text("立即开通")
        }
    }
}

/**
 * The light grey preview background lets the cream card edges show.
 */
@Preview(name = "会员行动按钮", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun MembershipCallToActionViewPreview() {
    MembershipCallToActionView(onClick = {})
}
