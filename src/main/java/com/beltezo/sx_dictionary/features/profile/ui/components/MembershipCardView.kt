/*
 * Draws a dark rounded card that shows the caller's memberTypeName and expiryDateText as given,
 * with no formatting, next to a "查看详情" text button. Unlike the call-to-action card, only the text
 * button responds to taps, and it calls onViewDetailsClick.
 */
package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * VIP 会员卡片：会员类型、有效期和“查看详情”按钮。
 */
@Composable
fun MembershipCardView(
    memberTypeName: String,
    expiryDateText: String,
    onViewDetailsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the dark fill keeps the 12.dp rounded corners. The modifier
    // from the caller is applied first, ahead of these.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF3A3A3A))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets a long type name or date text take the spare width, leaving the button at
        // its natural size on the right.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = memberTypeName,
                color = Color(0xFFF5D38E),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = expiryDateText,
                color = Color(0xFFE0E0E0),
                fontSize = 12.sp
            )
        }
        // The button label reuses the title's gold colour so it matches the type name.
        TextButton(onClick = onViewDetailsClick) {
            Text("查看详情", color = Color(0xFFF5D38E))
        }
    }
}
