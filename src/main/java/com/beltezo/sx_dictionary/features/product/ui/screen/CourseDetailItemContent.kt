/*
 * Fills the top item of the course detail list with one fixed 200dp slot, choosing from the UI
 * state between an in-place video player and a banner image. When the state carries in-place
 * player data, its URL, lesson id, auth, title and saved position are passed to PlayerScreen.
 * Otherwise the product banner is loaded, with an instructor caption over it if one is set. The
 * view model is used only to stop in-place playback, and the full-screen callback is passed
 * straight through to the player.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.player.ui.PlayerScreen
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel
import com.beltezo.sx_dictionary.features.product.ui.utils.getFullImageUrl

/**
 * Encapsulated Composable for the top item in the course detail list,
 * which can be either the banner image or an in-place video player.
 */
@Composable
internal fun LazyItemScope.CourseDetailItemContent(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel,
    onFullScreenToggle: (Long) -> Unit
) {
    // Copying the property into a local val lets the null check smart-cast it for the player
    // arguments below.
    val inPlacePlayerData = uiState.inPlacePlayerData
    if (inPlacePlayerData != null) {
        // If in-place player data is available, show the video player
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
        ) {
            // Back is wired to stopInPlacePlayback rather than to navigation. The player starts at
            // lastSavedPositionMs, and its list mask overlay is turned off.
            PlayerScreen(
                videoUrl = inPlacePlayerData.videoUrl,
                modifier = Modifier.fillMaxSize(),
                videoId = inPlacePlayerData.lessonId,
                playAuth = inPlacePlayerData.playAuth,
                videoTitle = inPlacePlayerData.title,
                onBackClick = { viewModel.stopInPlacePlayback() },
                showListMaskOverlay = false,
                initialPositionMs = inPlacePlayerData.lastSavedPositionMs,
                onToggleFullScreen = onFullScreenToggle,
            )
        }
    } else {
        // Otherwise, show the banner image
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
        ) {
            // The image request builder needs the Android context, which only composition can
            // supply here.
            val context = LocalContext.current
            // If this resolved URL is empty, the bundled banner drawable is loaded instead.
            val imageUrl = getFullImageUrl(uiState.productBannerUrl)
            // Crop scales the image to cover the whole 200dp box and trims any overflow.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(if (imageUrl.isNotEmpty()) imageUrl else R.drawable.instructor_zuode_banner)
                    .build(),
                contentDescription = "Course Banner",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The caption exists only when an instructor is present. It is declared after the
            // image, so it draws on top of it.
            uiState.instructor?.let {
                // The half-transparent black backing keeps the white bold text readable on any
                // banner.
                Text(
                    text = "主讲: ${it.name}",
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
