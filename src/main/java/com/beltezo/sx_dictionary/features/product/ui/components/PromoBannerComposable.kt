/*
 * Draws a promotional block on an orange horizontal gradient. White title and subtitle sit above a
 * row of discount-tag chips, with an enroll button pushed to the right end of that row. All text
 * comes from PromoBannerData, and only the button reports a tap, through onEnrollClick.
 */
package com.beltezo.sx_dictionary.features.product.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.product.domain.model.PromoBannerData

/**
 * 首页推广横幅：标题、副标题、优惠标签和报名按钮。
 */
@Composable
fun PromoBannerComposable(
    data: PromoBannerData,
    onEnrollClick: () -> Unit
) {
    // The two orange stops run left to right across the full width of the clipped block.
    val gradient = Brush.horizontalGradient(
        listOf(Color(0xFFFF7043), Color(0xFFF4511E))
    )
    // Modifier order matters here. The first padding leaves a 16dp outer margin, clip rounds the
    // corners, background paints the gradient inside that rounded shape, and the second padding
    // keeps the content 16dp in from the gradient's edge. Moving background before clip would
    // paint square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(gradient)
            .padding(16.dp)
    ) {
        Text(text = data.title, style = MaterialTheme.typography.titleLarge, color = Color.White, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(text = data.subtitle, style = MaterialTheme.typography.bodyMedium, color = Color.White)
        Spacer(Modifier.height(8.dp))
        // spacedBy(8.dp) puts an 8dp gap between every pair of children, including between the
        // last chip, the spacer and the button.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tag becomes a small chip: rounded first, then filled with 25% white so the
            // gradient shows through, then padded. An empty list draws no chips, and the button
            // stays at the right.
            data.discountTags.forEach { tag ->
                Text(
                    text = tag,
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White.copy(alpha = 0.25f))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
            // The weighted spacer takes all width the chips leave free, which keeps the button at
            // the right end. Many long tags leave it no room and squeeze the row instead.
            Spacer(Modifier.weight(1f))
            Button(
                onClick = onEnrollClick,
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black)
            ) {
                Text(data.buttonText)
            }
        }
    }
}
