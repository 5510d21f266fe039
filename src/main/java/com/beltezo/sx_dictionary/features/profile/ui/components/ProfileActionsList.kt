package com.beltezo.sx_dictionary.features.profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.profile.domain.model.ActionItemData

/**
 * 个人中心的功能列表。点击某一项时把它的 route 交给 onActionItemClick。
 */
@Composable
fun ProfileActionsList(
    actionItems: List<ActionItemData>,
    onActionItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
    ) {
        actionItems.forEachIndexed { index, item ->
            ProfileActionItem(
                icon = item.icon,
                text = item.title,
                onClick = { onActionItemClick(item.route) }
            )
            if (index < actionItems.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFFF0F0F0)
                )
            }
        }
    }
}
