/*
 * Provides the lazy-list items of the course detail page, each a composable that reads
 * ProductDetailUiState. The header, tab row, introduction, syllabus states, reviews and footer
 * each render only what that state holds. User actions flow the other way as calls on
 * ProductDetailViewModel: selecting a tab, retrying the syllabus, loading or retrying reviews, and
 * submitting or acknowledging a review. Only the review form keeps state of its own: rating,
 * comment text and anonymity live in remember and are not in the view model.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailTab
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel

// 课程详情页各个列表项（头部、Tab、目录状态、评价、页脚）

/**
 * 头部：横幅或原地播放器，下面是课程名称和价格。
 */
@Composable
fun LazyItemScope.CourseHeaderSection(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel,
    onToggleFullScreen: (Long) -> Unit
) {
    // The player or banner comes first at full width with no padding, and the padded name and
    // price block sits under it.
    Column(modifier = Modifier.fillMaxWidth()) {
        // onToggleFullScreen is handed through unchanged. This section does not itself switch to
        // full screen.
        CourseDetailItemContent(
            uiState = uiState,
            viewModel = viewModel,
            onFullScreenToggle = onToggleFullScreen
        )
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(
                text = uiState.productName,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
            // A null price hides the spacer and the whole price row, so free or unpriced states
            // show only the name.
            uiState.price?.let { price ->
                Spacer(Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = price.currentPriceDisplay,
                        style = MaterialTheme.typography.titleMedium,
                        color = Color(0xFFE53935),
                        fontWeight = FontWeight.Bold
                    )
                    // Only null hides the struck-through original price; an empty string would
                    // still draw the spacer and an empty text.
                    price.originalPriceDisplay?.let { original ->
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = original,
                            style = MaterialTheme.typography.bodySmall,
                            color = Color.Gray,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                    // purchaseCount is a string here, so both null and blank hide it. Otherwise
                    // the weighted spacer pushes "N人已购买" to the right edge, for example "350"
                    // gives "350人已购买".
                    price.purchaseCount?.takeIf { it.isNotBlank() }?.let { count ->
                        Spacer(Modifier.weight(1f))
                        Text(text = "${count}人已购买", style = MaterialTheme.typography.bodySmall, color = Color.Gray)
                    }
                }
            }
        }
    }
}

/**
 * Tab 上方的课程概况：讲师与是否已拥有课程，仅展示。
 */
@Composable
fun CourseTabsSection(uiState: ProductDetailUiState) {
    // A null instructor leaves the spacer alone at the start, so the owned-course label still ends
    // up on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        uiState.instructor?.let {
            Text(text = "主讲老师: ${it.name}", style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.weight(1f))
        // hasCourseAccess only decides whether the label appears; this row offers nothing to tap.
        if (uiState.hasCourseAccess) {
            Text(
                text = "已拥有课程",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

@Composable
fun CourseTabIndicator(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel
) {
    val tabs = ProductDetailTab.entries
    // indexOf returns -1 when selectedTab matches none of the entries, and coerceAtLeast(0) turns
    // that into the first tab. TabRow therefore never gets a negative index.
    TabRow(selectedTabIndex = tabs.indexOf(uiState.selectedTab).coerceAtLeast(0)) {
        // One Tab is made for each entry in declaration order, so adding an enum constant adds a
        // tab with no change here.
        tabs.forEach { tab ->
            Tab(
                selected = tab == uiState.selectedTab,
                onClick = { viewModel.onTabSelected(tab) },
                text = { Text(tab.title) }
            )
        }
    }
}

@Composable
fun CourseTabDivider() {
    HorizontalDivider()
}

/**
 * Passes the intro content and the nullable instructor straight to CourseIntroductionTab, adding
 * only 8dp of vertical padding.
 */
@Composable
fun CourseIntroductionItem(uiState: ProductDetailUiState) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        CourseIntroductionTab(
            introContent = uiState.productIntroContent,
            instructorInfo = uiState.instructor
        )
    }
}

/**
 * A centred spinner padded by 32dp keeps roughly the height of a small list while the syllabus
 * loads.
 */
@Composable
fun SyllabusLoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun SyllabusErrorItem(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // syllabusError is put into the message as is, so a null error would read as the text
        // "null".
        Text(text = "加载目录失败: ${uiState.syllabusError}", color = MaterialTheme.colorScheme.error)
        Spacer(Modifier.height(8.dp))
        // Retry calls loadSyllabus again, and the view model decides which of the loading, error
        // or list items shows next.
        Button(onClick = { viewModel.loadSyllabus() }) { Text("重试") }
    }
}

@Composable
fun SyllabusEmptyItem() {
    // Shown when the syllabus loaded but has no entries.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "暂无课程目录", color = Color.Gray)
    }
}

/**
 * 评价 Tab：精彩评论与评论列表、加载更多，以及写评价的表单。
 */
@Composable
fun CourseReviewsItem(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        CourseReviewsTab(
            wonderfulReview = uiState.featuredReview,
            reviews = uiState.reviews
        )
        // The error text sits above the action box and shows whenever reviewsError is non-null,
        // even while a spinner replaces the retry button.
        uiState.reviewsError?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The branches are checked in order. Loading beats error, and error beats load-more,
            // so a retry button never shows alongside the spinner. When none match, the box stays
            // empty, for example when no more pages exist.
            when {
                uiState.isLoadingReviews -> CircularProgressIndicator(modifier = Modifier.size(24.dp))
                // Retry reuses the load-more flag: true when some reviews are already shown, false
                // when the list is empty.
                uiState.reviewsError != null -> OutlinedButton(onClick = { viewModel.loadReviews(uiState.reviews.isNotEmpty()) }) { Text("重试") }
                // Load-more needs a non-empty list as well as canLoadMoreReviews, so an empty
                // first page never offers "加载更多".
                uiState.canLoadMoreReviews && uiState.reviews.isNotEmpty() ->
                    OutlinedButton(onClick = { viewModel.loadReviews(true) }) { Text("加载更多") }
            }
        }
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // The form always shows below the list, whether reviews loaded, failed or are still
        // loading.
        ReviewForm(uiState = uiState, viewModel = viewModel)
    }
}

@Composable
private fun ReviewForm(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel
) {
    // These values live only in this composable through remember. They survive recomposition but
    // are lost when the item leaves composition, for example when it scrolls out of the lazy list.
    var rating by remember { mutableIntStateOf(5) }
    var comment by remember { mutableStateOf("") }
    // The success effect below does not reset isAnonymous, so the checkbox keeps its last value
    // for the next review.
    var isAnonymous by remember { mutableStateOf(false) }

    // 提交成功后清空表单，并复位成功标记
    LaunchedEffect(uiState.reviewSubmittedSuccessfully) {
        if (uiState.reviewSubmittedSuccessfully) {
            comment = ""
            rating = 5
            viewModel.onReviewSubmissionMessageShown()
        }
    }

    Column(modifier = Modifier.padding(16.dp)) {
        SectionSubHeader("写评价")
        // Tapping star n sets rating to n, and stars 1 to n turn gold. With rating 3, stars 1–3
        // are gold and 4–5 grey. Ratings run from 1 to 5; the form has no way to choose 0.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            (1..5).forEach { star ->
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = "${star}星",
                    tint = if (star <= rating) Color(0xFFFFC107) else Color(0xFFE0E0E0),
                    modifier = Modifier
                        .size(28.dp)
                        .clickable { rating = star }
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = comment,
            onValueChange = { comment = it },
            label = { Text("说说你的学习感受") },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = isAnonymous, onCheckedChange = { isAnonymous = it })
            Text("匿名评价", style = MaterialTheme.typography.bodyMedium)
        }
        uiState.submitReviewError?.let {
            Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        Button(
            onClick = { viewModel.submitNewReview(rating, comment, isAnonymous, emptyList()) },
            enabled = comment.isNotBlank() && !uiState.isSubmittingReview,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The spinner takes the label's place while submitting. The button is disabled then,
            // so it only shows progress.
            if (uiState.isSubmittingReview) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text("提交评价")
            }
        }
    }
}

/**
 * 页脚：热门课程提示。
 */
@Composable
fun CourseFooterItem() {
    // A fixed grey line of text ending the list; it has no action.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "— 更多热门课程，请前往课程中心查看 —",
            style = MaterialTheme.typography.bodySmall,
            color = Color.Gray
        )
    }
}
