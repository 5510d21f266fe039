/*
 * Renders the home tab from the view model's state and shows exactly one of four views: a centered
 * spinner while loading, an error message with a retry button, a placeholder with a refresh button
 * when all content is empty, or a scrolling list of banners and course sections. Each new state
 * emitted by the view model recomposes the screen and picks the view again. Clicks are not handled
 * here but passed out through the callback parameters.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.tabs

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.beltezo.sx_dictionary.features.product.ui.components.MbaEvalBannerComposable
import com.beltezo.sx_dictionary.features.product.ui.components.ProductListItemCard
import com.beltezo.sx_dictionary.features.product.ui.components.PromoBannerComposable
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel

@Composable
fun HomeScreen(
    onCourseClick: (String) -> Unit,
    onQuickLinkClick: (String) -> Unit,
    onPromoEnrollClick: () -> Unit,
    onMbaEvalClick: () -> Unit,
    modifier: Modifier = Modifier,
    model: HomeViewModel = hiltViewModel()
) {
    // The checks below run in this order and each ends with a return, so loading takes precedence
    // over an error, and an error takes precedence over empty content.
    val uiState by model.uiState.collectAsState()

    if (uiState.isLoading) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }

    if (uiState.error != null) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The inner Column uses a fresh Modifier, so the caller's modifier is applied only
            // once, on the outer Box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text("Error: ${uiState.error}", textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
                // Reloading is left to the view model, and its result comes back through uiState.
                Button(onClick = { model.onRetry() }) { Text("重试") }
            }
        }
        return
    }

    // 如果加载完成且所有关键数据都为空
    if (uiState.promoBanner == null &&
        uiState.mbaEvalBanner == null &&
        uiState.hotCourses.isEmpty() &&
        uiState.systemCourses.isEmpty()) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Text("首页内容正在准备中...", style = MaterialTheme.typography.bodyLarge)
                Spacer(Modifier.height(8.dp))
                Button(onClick = { model.onRetry() }) { Text("刷新") } // 允许再次尝试加载
            }
        }
        return
    }


    // The 72dp bottom padding lets the last card scroll up above that much space at the bottom
    // edge.
    LazyColumn(modifier = modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 72.dp)) {
        uiState.promoBanner?.let {
            item { PromoBannerComposable(it, onPromoEnrollClick) }
        }

        uiState.mbaEvalBanner?.let {
            item { MbaEvalBannerComposable(it, onMbaEvalClick) }
        }

        // === "热门课程" 部分 ===
        if (uiState.hotCourses.isNotEmpty()) {
            item { HomeSectionHeader("热门课程") }
            // Both course lists are keyed by product id inside one LazyColumn, so ids must be
            // unique across both lists, because Compose rejects a repeated key.
            items(uiState.hotCourses, key = { it.id }) { product ->
                ProductListItemCard(product) { idFromCard ->
                    Log.d("HomeScreen", "onCourseClick in items, idFromCard: '$idFromCard'")
                    // The id reported by the card, rather than product.id, is what gets forwarded.
                    onCourseClick(idFromCard)
                }
            }
        }

        // === "系统课" 部分 ===
        if (uiState.systemCourses.isNotEmpty()) {
            // The header is added only when the list has items, so a header never appears without
            // cards below it.
            item { HomeSectionHeader("系统课") }
            items(uiState.systemCourses, key = { it.id }) { product ->
                ProductListItemCard(product) { idFromCard ->
                    Log.d("HomeScreen", "onCourseClick in items, idFromCard: '$idFromCard'")
                    onCourseClick(idFromCard)
                }
            }
        }
    }
}
