/*
 * Renders one purchased course as a clickable card with a cover image loaded by Coil, the course
 * name, activation and expiry dates, and an active or expired status. The expiry check and the
 * image URL are each computed once per key with remember. Both dates go through formatDate, which
 * turns ISO-8601 instants into day strings in the device's time zone. Tapping the card passes the
 * course's productId to the caller.
 */
package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.product.domain.model.MyCourseItem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun MyCourseListItemCard(
    course: MyCourseItem,
    onCourseClick: (Long) -> Unit,
    baseUrl: String = "https://admin.example",
) {
    // A null, empty or unparsable expiry counts as never expiring, matching the permanent label
    // that formatDate shows for it. The value is keyed only on expiresAt, so it is
    // checked against the clock once and is not rechecked while the card stays composed with the
    // same expiry.
    val isCourseActive =
        remember(course.expiresAt) {
            course.expiresAt.isNullOrEmpty() ||
                try {
                    Instant.parse(course.expiresAt).isAfter(Instant.now())
                } catch (e: Exception) {
                    true
                }
        }

    // Cover paths may contain backslashes; normalize them before joining with the base URL.
    val fullImageUrl =
        remember(course.coverImageUrl) {
            // For example, a cover path of covers\a.png becomes baseUrl + "/covers/a.png". A null
            // or blank path yields null, so no remote image is requested.
            course.coverImageUrl?.let {
                if (it.isNotBlank()) {
                    baseUrl + "/" + it.replace('\\', '/')
                } else {
                    null
                }
            }
        }

    // The whole card is the click target, and it reports the productId.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onCourseClick(course.productId) },
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(fullImageUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.placeholder_course)
                        .error(R.drawable.placeholder_course)
                        .build(),
                contentDescription = "${course.name} 的课程封面",
                modifier =
                    Modifier
                        .size(width = 120.dp, height = 80.dp)
                        .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the text column the width left after the fixed 120dp image and the
            // 16dp spacer. That bound is what lets the one-line name ellipsize instead of widening
            // the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = course.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                InfoText(label = "激活时间:", formatDate(course.assignedAt))
                // Passing the permanent label as the fallback keeps a null expiry consistent with
                // isCourseActive, which also treats null as active.
                InfoText(label = "有效期至:", formatDate(course.expiresAt, "永久"))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("状态: ", style = MaterialTheme.typography.bodySmall)
                    Text(
                        text = if (isCourseActive) "有效" else "已过期",
                        color = if (isCourseActive) Color(0xFF2E7D32) else Color.Red,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@Composable
private fun InfoText(
    label: String,
    value: String,
) {
    // The text is a single line with no overflow setting, so a long label and value are cut at the
    // edge rather than ellipsized.
    Text(
        "$label $value",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
    )
}

@Composable
private fun InfoRow(
    label: String,
    value: String,
) {
    // Unlike InfoText, the label and value are separate texts with a 4dp gap. The value may wrap
    // onto more lines, top-aligned with the label.
    Row(verticalAlignment = Alignment.Top) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(4.dp))
        Text(
            value,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

// Returns the fallback for null, empty or unparsable dates.
private fun formatDate(
    dateString: String?,
    default: String = "N/A",
): String =
    if (dateString.isNullOrEmpty()) {
        default
    } else {
        try {
            // Instant.parse needs an ISO-8601 instant with a Z or an offset. The instant is
            // shifted to the device zone before formatting, so one late in the UTC day can show as
            // the next day on a device ahead of UTC.
            val localDateTime = LocalDateTime.ofInstant(Instant.parse(dateString), ZoneId.systemDefault())
            DateTimeFormatter.ofPattern("yyyy-MM-dd").format(localDateTime)
        } catch (e: Exception) {
            // Any parse failure returns the same default as a missing value.
            default
        }
    }
