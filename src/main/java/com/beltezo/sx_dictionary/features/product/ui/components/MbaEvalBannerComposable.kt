/*
 * Draws a full-width card with a bold title and a grey subtitle stacked on the left and an action
 * button on the right. All three texts come from MbaEvalBannerData, and tapping the button only
 * calls the supplied onClick; the card itself is not clickable.
 */
package com.beltezo.sx_dictionary.features.product.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.product.domain.model.MbaEvalBannerData

/**
 * 首页 MBA 测评入口横幅。
 */
@Composable
fun MbaEvalBannerComposable(
    data: MbaEvalBannerData,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take whatever width the button and the 8dp spacer
            // leave. Long titles therefore wrap instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = data.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                Text(text = data.subtitle, style = MaterialTheme.typography.bodySmall, color = Color.Gray)
            }
            Spacer(Modifier.width(8.dp))
            // Only the button reacts to taps. Any navigation or tracking is up to the caller's
            // onClick.
            Button(onClick = onClick) {
                Text(data.buttonText)
            }
        }
    }
}
