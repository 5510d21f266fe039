/*
 * Renders one product as a tappable card: a cropped cover image on the left and a column of name,
 * optional teacher, description and tags, and a price row on the right. Coil loads the cover with
 * a local placeholder for loading, a missing URL and errors. Optional fields are simply left out
 * when null, and for teacher and description also when blank. A tap anywhere inside the card
 * reports product.id to onProductClick.
 */
package com.beltezo.sx_dictionary.features.product.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProductItem

/**
 * 课程列表中的一张课程卡片：封面、名称、讲师、标签与价格。点击时回传 product.id。
 */
@Composable
fun ProductListItemCard(
    product: DisplayProductItem,
    onProductClick: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clickable { onProductClick(product.id) }
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(product.imageUrl.takeIf { it.isNotEmpty() } ?: R.drawable.placeholder_course)
                    .placeholder(R.drawable.placeholder_course)
                    .error(R.drawable.course_placeholder_error)
                    .crossfade(true)
                    .build(),
                contentDescription = product.name,
                modifier = Modifier
                    .size(width = 120.dp, height = 72.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the image and the 12dp spacer,
            // which lets maxLines and ellipsis cut long names at that width.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = product.name,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // Null and blank names are both hidden: a teacherName of "  " shows no row, while
                // "Li" shows "主讲: Li".
                product.teacherName?.takeIf { it.isNotBlank() }?.let {
                    Text(text = "主讲: $it", style = MaterialTheme.typography.bodySmall, color = Color.Gray)
                }
                // As with the teacher, a null or whitespace-only description is skipped, and a
                // long one is cut to one line with an ellipsis.
                product.shortDescription?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.Gray,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Tags are joined with " · " into one label, so ["Hot", "New"] shows as "Hot ·
                // New". An empty list shows no label at all.
                if (product.marketingTags.isNotEmpty()) {
                    Text(
                        text = product.marketingTags.joinToString(" · "),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // price is shown exactly as provided, with no currency prefix added, so any
                    // symbol must already be in the string.
                    Text(
                        text = product.price,
                        style = MaterialTheme.typography.titleSmall,
                        color = Color(0xFFE53935),
                        fontWeight = FontWeight.Bold
                    )
                    // Only null hides the struck-through original price. Unlike teacher and
                    // description, an empty string still adds the 6dp spacer and an empty text.
                    product.originalPrice?.let {
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = it,
                            style = MaterialTheme.typography.bodySmall,
                            color = Color.Gray,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                    // The weighted spacer exists only inside this branch. With a count it pushes
                    // the label to the right edge; without one the prices stay left and nothing
                    // fills the row.
                    product.purchaseCount?.let {
                        Spacer(Modifier.weight(1f))
                        // The count is put before the suffix as is, so a purchaseCount of 1200
                        // reads "1200人已购".
                        Text(text = "${it}人已购", style = MaterialTheme.typography.labelSmall, color = Color.Gray)
                    }
                }
            }
        }
    }
}
