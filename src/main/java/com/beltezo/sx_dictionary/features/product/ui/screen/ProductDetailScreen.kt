/*
 * Renders a course's detail page from the view model's UI state. It has a top bar with a favorite
 * toggle, a purchase or free-learning bottom bar, and a body that shows a spinner, an error with
 * retry, or the course content. ProductDetailScreen collects uiState plus two one-shot flows, for
 * toasts and for navigation, and re-checks access on every resume. CourseDetailContent then picks
 * between a full-screen PlayerScreen and a LazyColumn holding the header, the tabs and the
 * selected tab's content. Syllabus, diary and review composables only render state and forward
 * clicks to the view model, which owns expansion, playback, access and diary data.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.beltezo.sx_dictionary.core.navigation.NavigationEvent
import com.beltezo.sx_dictionary.features.player.ui.PlayerScreen
import com.beltezo.sx_dictionary.features.player.ui.StudyDiaryDialog
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusChapter
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusLesson
import com.beltezo.sx_dictionary.features.product.domain.model.InstructorInfo
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailTab
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.model.ProductIntroContent
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailEvent
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel
import com.beltezo.sx_dictionary.features.product.ui.utils.fixHtmlContent
import com.beltezo.sx_dictionary.features.product.ui.utils.getFullImageUrl
import com.beltezo.sx_dictionary.R

/**
 * Holds no state of its own beyond effects: every value shown comes from uiState, and every action
 * goes to viewModel or to the navigation callbacks. Payment navigation is handed to the caller
 * through onNavigateToPayment, while login and membership routes are navigated directly on
 * navController.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailScreen(
    viewModel: ProductDetailViewModel,
    navController: NavController,
    onNavigateBack: () -> Unit,
    onNavigateToPayment: (productId: String, productName: String, amount: String) -> Unit
) {
    // Each new uiState emission recomposes the screen; the lifecycle observer below reads
    // viewModel.uiState.value instead, because its callback runs outside composition.
    val uiState by viewModel.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // 一次性事件：提示信息，以及无权限时去登录/去购买会员
    LaunchedEffect(Unit) {
        // Keyed on Unit, so one collector lives for the screen's whole time in composition, and
        // the context captured at first composition is used for every toast.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is ProductDetailEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // 回到本页（例如支付完成后返回）时重新检查课程权限
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner disposes the old observer before a fresh one is
    // added; without removeObserver the callback would keep calling the view model after the
    // screen is gone.
    DisposableEffect(lifecycleOwner) {
        // The check runs only on ON_RESUME, only once productIdToLoad differs from -1, and only
        // while no load is running, so a resume during the first load does not start a second
        // check.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && viewModel.productIdToLoad != -1L && !viewModel.uiState.value.isLoading) {
                // A changed hasCourseAccess from this check hides the purchase bar and turns
                // locked lessons playable on the next recomposition.
                viewModel.checkUserAccess(viewModel.productIdToLoad)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs in its own coroutine beside the toast collector, so a slow navigation never delays
    // toasts; the two string routes must exist in navController's graph or navigate throws.
    LaunchedEffect(Unit) {
        viewModel.navigationEvent.collect { event ->
            when (event) {
                // Navigation pushes a destination without popping this screen, so returning brings
                // it back to ON_RESUME and triggers the access check above.
                NavigationEvent.NavigateToLogin -> navController.navigate("auth_flow")
                NavigationEvent.NavigateToMembershipPurchase -> navController.navigate("membership_purchase_screen")
            }
        }
    }

    // In full-screen mode both bars are dropped and the content ignores paddingValues, letting the
    // player cover the whole window.
    Scaffold(
        topBar = {
            // 只在非全屏模式下显示 TopAppBar
            if (!uiState.isFullScreen) {
                TopAppBar(
                    title = { Text(text = uiState.productName) },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                    },
                    actions = {
                        IconButton(onClick = { viewModel.toggleFavorite() }) {
                            // The icon follows uiState.isFavorite only; toggleFavorite does not
                            // change it here, so the icon flips once the view model publishes new
                            // state.
                            Icon(
                                imageVector = if (uiState.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = "Favorite"
                            )
                        }
                    }
                )
            }
        },
        bottomBar = {
            // 只在非全屏、无课程权限且加载成功时显示底部栏
            if (!uiState.isFullScreen && !uiState.hasCourseAccess && !uiState.isLoading && uiState.error == null && uiState.price != null) {
                // All five conditions must hold; for example, a paid course the user already owns
                // has hasCourseAccess true, so no bar is shown at all.
                val price = uiState.price!! // 使用 !! 操作符，因为已经检查price != null
                // A null or zero price is not a paid course and falls through to the text check
                // below.
                val priceValue = price.currentPriceValue

                // There is no else branch: when neither case matches, the bottom bar slot stays
                // empty.
                when {
                    // 处理收费课程
                    priceValue != null && priceValue > 0 -> {
                        // productId and productName are read through the delegated uiState when
                        // clicked, not when composed; the amount is formatted to two decimals, so
                        // a price of 99.5 is passed as "99.50".
                        Button(
                            onClick = {
                                viewModel.onEnrollNowCalled()
                                val productId = uiState.productId
                                val productName = uiState.productName
                                val amount = String.format("%.2f", priceValue)
                                if (productId.isNotBlank()) {
                                    // Navigation happens only with a non-blank productId;
                                    // otherwise only the error line below is logged and the user
                                    // stays here.
                                    Log.d("ProductDetailScreen", "Navigating to payment for productId: $productId, Name: $productName, Amount: $amount")
                                    onNavigateToPayment(productId, productName, amount)
                                } else {
                                    Log.e("ProductDetailScreen", "Cannot navigate: ProductId is blank in UI state.")
                                }
                            }
                        ) {
                            // The original price is drawn struck through ahead of the current
                            // price only when originalPriceDisplay is non-null.
                            price.originalPriceDisplay?.let { original ->
                                Text(original, style = MaterialTheme.typography.labelMedium, textDecoration = TextDecoration.LineThrough, modifier = Modifier.padding(end = 8.dp))
                            }
                            Text(price.currentPriceDisplay, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.width(8.dp))
                            Text("Enroll Now") // 报名按钮文本
                        }
                    }
                    // 处理免费课程
                    price.currentPriceDisplay == "免费" -> {
                        // This branch matches the exact display text "免费", not the numeric value;
                        // what starting free learning does is left to the view model.
                        Button(
                            onClick = {
                                viewModel.startFreeLearning()
                                Log.d("ProductDetailScreen", "Start learning free course: ${uiState.productName}")
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .height(48.dp)
                        ) {
                            Text(text = "免费学习", style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
                        }
                    }
                    // 其他情况在底部栏不显示按钮
                }
            }
        }
    ) { paddingValues ->
        // 根据是否全屏决定 Box 的 modifier
        val contentModifier = if (uiState.isFullScreen) {
            Modifier.fillMaxSize() // 全屏时占满所有空间
        } else {
            Modifier.fillMaxSize().padding(paddingValues) // 非全屏时使用 Scaffold 的 paddingValues
        }

        Box(modifier = contentModifier) {
            // The order matters: isLoading wins over error, so a retry that sets isLoading
            // replaces the error panel with the spinner, and content shows only when neither is
            // set.
            when {
                uiState.isLoading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                uiState.error != null -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        Text("Error: ${uiState.error}")
                        // The screen holds no retry logic; onRetry decides what to reload.
                        Button(onClick = { viewModel.onRetry() }) { Text("Retry") }
                    }
                }
                else -> { // Products loaded
                    // toggleFullScreen receives a playback position in milliseconds; the back
                    // button of the full-screen player passes 0L.
                    CourseDetailContent(
                        uiState = uiState,
                        viewModel = viewModel,
                        onFullScreenToggle = { position -> viewModel.toggleFullScreen(position) }
                    )
                }
            }
        }
    }
}

/**
 * Chooses between the full-screen player and the scrolling detail list; the diary dialog state
 * lives here through remember, so it resets whenever this composable leaves composition.
 */
@Composable
fun CourseDetailContent(
    uiState: ProductDetailUiState,
    viewModel: ProductDetailViewModel,
    onFullScreenToggle: (Long) -> Unit // 全屏切换回调
) {
    val isFullScreen = uiState.isFullScreen
    val courseDetailLazyListState = rememberLazyListState()

    // 日记弹窗状态
    var showDiaryDialog by remember { mutableStateOf(false) }
    // Title and progress are stored when the diary link is tapped, so the dialog shows the lesson
    // that was clicked even if the syllabus changes afterwards.
    var selectedLessonTitleForDiary by remember { mutableStateOf("") }
    var selectedLessonProgressForDiary by remember { mutableIntStateOf(0) }
    // 获取 ViewModel 中的日记数据
    val diaryDataFromViewModel = viewModel.activeDiaryData

    // 关闭弹窗并清理数据的回调
    val onDismissDiaryDialog: () -> Unit = {
        showDiaryDialog = false
        viewModel.clearDiaryData() // 清理 ViewModel 中的数据
    }

    // 条件触发弹窗显示：当 showDiaryDialog 为 true 且 diaryDataFromViewModel 不为 null 时显示
    if (showDiaryDialog && diaryDataFromViewModel != null) {
        // The dialog needs both the flag and loaded data. Setting the flag alone shows nothing
        // until loadStudyDiary has filled activeDiaryData.
        StudyDiaryDialog(
            selectedLessonTitleForDiary,
            selectedLessonProgressForDiary,
            diaryDataFromViewModel,
            onDismissDiaryDialog // 使用上面定义的关闭回调
        )
    }

    // 播放课程改变时滚动到顶部
    val currentInPlacePlayerData = uiState.inPlacePlayerData
    // Keyed on lessonId, so only switching to another lesson scrolls back to the header item;
    // recompositions with the same lesson leave the scroll alone, and a key change to null does
    // not scroll because of the check below.
    LaunchedEffect(currentInPlacePlayerData?.lessonId) {
        if (currentInPlacePlayerData != null) {
            courseDetailLazyListState.animateScrollToItem(0)
        }
    }


    // 全屏且有播放数据时显示播放器，否则显示课程详情
    if (isFullScreen && currentInPlacePlayerData != null) {
        // Both the flag and player data are required; with isFullScreen true but no player data,
        // the list is shown instead, with its header but without tabs, since those are gated by
        // !isFullScreen.
        val fullScreenPlayerModifier = Modifier.fillMaxSize() // 全屏时占满所有空间

        // onBackClick always leaves full screen with position 0L, while onToggleFullScreen
        // forwards whatever Long PlayerScreen supplies.
        PlayerScreen(
            modifier = fullScreenPlayerModifier,
            videoUrl = currentInPlacePlayerData.videoUrl,
            playAuth = currentInPlacePlayerData.playAuth,
            videoId = currentInPlacePlayerData.lessonId,
            videoTitle = currentInPlacePlayerData.title,
            onBackClick = { onFullScreenToggle(0L) }, // 全屏时返回，调用 onFullScreenToggle 回到非全屏
            isFullScreen = true, // 始终传递 true，告诉 PlayerScreen 自己是全屏模式
            initialPositionMs = currentInPlacePlayerData.lastSavedPositionMs,
            onToggleFullScreen = onFullScreenToggle // 允许 PlayerScreen 内部切换回非全屏
        )
    } else {
        val lazyColumnModifier = Modifier.fillMaxSize() // 占满所有空间

        // 课程详情列表
        LazyColumn(
            modifier = lazyColumnModifier,
            state = courseDetailLazyListState
        ) {
            // 课程头部：视频/图片 + 价格 + 标题等
            item {
                // The header gets the same toggle callback as the full-screen player, so both
                // paths end in viewModel.toggleFullScreen.
                CourseHeaderSection(
                    uiState = uiState,
                    viewModel = viewModel,
                    onToggleFullScreen = onFullScreenToggle
                )
            }

            // 仅在非全屏模式下显示 Tab 相关内容
            if (!isFullScreen) {
                // Tab 切换区
                item {
                    CourseTabsSection(
                        uiState = uiState
                    )
                }

                // Tab 指示器
                item {
                    // Of the three tab items, only the indicator receives the view model; the tabs
                    // section is given state alone.
                    CourseTabIndicator(
                        uiState = uiState,
                        viewModel = viewModel
                    )
                }

                // Tab 下面的分割线
                item {
                    CourseTabDivider()
                }

                // 根据选中的 Tab 显示内容
                when (uiState.selectedTab) {
                    // Each tab adds its own items after the divider, so switching tabs replaces
                    // only this part of the list.
                    ProductDetailTab.INTRODUCTION -> {         // 课程简介
                        item { CourseIntroductionItem(uiState = uiState) } // 将 uiState 作为参数传递
                    }
                    ProductDetailTab.SYLLABUS -> { // 课程目录
                        // Syllabus states are checked in order: loading, then error, then empty,
                        // then the chapter list.
                        when {
                            uiState.isLoadingSyllabus -> {
                                item {
                                    SyllabusLoadingItem()
                                }
                            }
                            uiState.syllabusError != null -> {
                                item {
                                    SyllabusErrorItem(
                                        uiState = uiState,
                                        viewModel = viewModel
                                    )
                                }
                            }
                            uiState.syllabus.isEmpty() -> {
                                item {
                                    SyllabusEmptyItem()
                                }
                            }
                            else -> { // 目录不为空且未加载未出错时显示章节列表
                                // Keyed by chapter id, so item state follows a chapter when the
                                // list changes, and duplicate ids would make LazyColumn throw. The
                                // diary callback stores title and progress, asks for the diary
                                // only when lessonId parses as a Long, then sets the flag; for an
                                // id such as "abc" nothing loads, so the dialog stays hidden
                                // though the flag is true.
                                items(
                                    uiState.syllabus,
                                    key = { it.id }
                                ) { chapter ->
                                    CourseSyllabusChapterItem(
                                        chapter = chapter,
                                        currentLessonIdInPlayerPage = uiState.inPlacePlayerData?.lessonId,
                                        hasCourseAccess = uiState.hasCourseAccess,
                                        onToggleExpand = { viewModel.toggleChapterExpansion(chapter.id) },
                                        onLessonClick = { lessonId -> viewModel.onPlayLesson(lessonId, chapter.id) },
                                        onShowDiaryClick = { lessonId, lessonTitle, progressPct ->
                                            selectedLessonTitleForDiary = lessonTitle
                                            selectedLessonProgressForDiary = progressPct
                                            lessonId.toLongOrNull()?.let { viewModel.loadStudyDiary(it) {} }
                                            showDiaryDialog = true
                                        }
                                    )
                                }
                            }
                        }
                    }
                    ProductDetailTab.REVIEWS -> { // 课程评论
                        // Reviews are rendered as one list item rather than one item per review.
                        item { CourseReviewsItem(uiState = uiState, viewModel = viewModel) } // 将 uiState 作为参数传递
                    }
                }

                // 页脚：热点课程
                item {
                    // The footer is always the last item and appears only outside full screen.
                    CourseFooterItem()
                }
            }
        }
    }
}

// --- 抽取出来的 Composable 函数开始 ---

@Composable
fun CourseIntroductionTab(
    introContent: ProductIntroContent?,
    instructorInfo: InstructorInfo?
) {
    // Each block appears only when its argument is non-null; introContent feeds two separate
    // blocks, so the instructor sits between highlights/audience and FAQ/listening method.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp) // 简介区块内边距
    ) {
        introContent?.let {
            SectionSubHeader("课程亮点") // 二级标题
            // The HTML is cleaned on every recomposition and then handed to the WebView in update.
            val highlightsHtml = fixHtmlContent(it.highlights)
            // factory builds and configures one WebView; update loads the HTML into that same
            // instance, so the settings from factory stay in force across reloads.
            AndroidView(
                factory = { webContext ->
                    WebView(webContext).apply {
                        settings.javaScriptEnabled = true
                        settings.loadWithOverviewMode = true
                        // Together with loadWithOverviewMode, the wide viewport scales the page to
                        // the view's width.
                        settings.useWideViewPort = true
                        setBackgroundColor(android.graphics.Color.TRANSPARENT) // 透明背景
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { webView ->
                    // 加载经 fixHtmlContent 处理后的 HTML 内容
                    webView.loadDataWithBaseURL(
                        null,
                        highlightsHtml,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            )
            Spacer(Modifier.height(16.dp))

            SectionSubHeader("适合对象") // 二级标题
            // Each entry becomes one bullet line; an empty list leaves only the heading.
            it.suitableFor.forEach { item -> // 遍历列表项
                Text(text = "• $item", style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(16.dp)) // 区块间距
        }

        instructorInfo?.let {
            // The heading joins the label and the instructor's name with no separator.
            SectionSubHeader("名师${it.name}") // 二级标题
            Row(verticalAlignment = Alignment.CenterVertically) { // 讲师简介行
                // 讲师头像
                val context = LocalContext.current // 获取 context
                val imageUrl = getFullImageUrl(it.imageUrl) // 应用 getFullImageUrl
                // An empty URL is replaced by a bundled drawable as the request data, so no
                // network load is attempted; while loading the same drawable is shown, and a
                // failed load shows the error drawable.
                AsyncImage( // 使用 Coil 加载图片
                    model = ImageRequest.Builder(context)
                        .data(imageUrl.takeIf { url -> url.isNotEmpty() } ?: R.drawable.instructor_zuode) // 如果 URL 为空，使用占位图
                        .placeholder(R.drawable.instructor_zuode) // 占位图
                        .error(R.drawable.course_placeholder_error) // 错误占位图
                        .crossfade(true) // 淡入效果
                        .build(),
                    contentDescription = it.name,
                    modifier = Modifier
                        .size(80.dp) // 头像大小
                        .padding(end = 8.dp), // 头像内边距
                    contentScale = ContentScale.Crop
                )
                Column { // 讲师信息列
                    Text(text = it.name, style = MaterialTheme.typography.titleMedium)
                    Text(text = it.title, style = MaterialTheme.typography.bodySmall, color = Color.Gray)
                }
            }
            Text(text = it.description, style = MaterialTheme.typography.bodyMedium) // 描述文本
            Spacer(Modifier.height(16.dp)) // 区块间距
        }

        introContent?.let {
            SectionSubHeader("常见问题") // 二级标题
            // Each FAQ element is destructured into question and answer, so the element type must
            // provide component1 and component2, as Pair does.
            it.faq.forEach { (question, answer) -> // 遍历 FAQ 列表
                Text(text = question, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold) // 问题文本
                Text(text = answer, style = MaterialTheme.typography.bodyMedium) // 答案文本
                Spacer(Modifier.height(8.dp)) // FAQ 项间距
            }
            Spacer(Modifier.height(16.dp))

            SectionSubHeader("听课方式") // 二级标题
            Text(text = it.listeningMethod, style = MaterialTheme.typography.bodyMedium) // 听课方式文本
        }
    }
}

/**
 * Tapping the header only calls onToggleExpand; isExpanded comes from the chapter, so nothing
 * opens until the view model emits the chapter with the flag flipped.
 */
@Composable
fun CourseSyllabusChapterItem(
    chapter: DisplaySyllabusChapter,
    currentLessonIdInPlayerPage: String?,
    hasCourseAccess: Boolean,
    onToggleExpand: () -> Unit,
    onLessonClick: (lessonId: String) -> Unit,
    onShowDiaryClick: (lessonId: String, lessonTitle: String, progressPct: Int) -> Unit
) {
    Column {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggleExpand)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = chapter.title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                Icon(
                    imageVector = if (chapter.isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = if (chapter.isExpanded) "Collapse" else "Expand"
                )
            }
        }
        if (chapter.isExpanded) {
            Column(modifier = Modifier.padding(start = 32.dp, end = 16.dp)) {
                // Lessons are drawn with forEach inside one lazy item; the playing indicator
                // appears only where lesson.id equals the player's lesson id, and a null id
                // matches no lesson.
                chapter.lessons.forEach { lesson -> // lesson is DisplaySyllabusLesson
                    CourseSyllabusLessonItem(
                        lesson = lesson,
                        showPlayingIndicatorForPlayerPage = (currentLessonIdInPlayerPage == lesson.id),
                        hasCourseAccess = hasCourseAccess,
                        onLessonClick = { onLessonClick(lesson.id) },
                        onShowDiary = { onShowDiaryClick(lesson.id, lesson.title, lesson.progressPct) }
                    )
                }
            }
        }
        // The divider follows every chapter, whether it is expanded or collapsed.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
fun CourseSyllabusLessonItem(
    lesson: DisplaySyllabusLesson,
    showPlayingIndicatorForPlayerPage: Boolean,
    hasCourseAccess: Boolean,
    onLessonClick: () -> Unit,
    onShowDiary: () -> Unit
) {
    // 有课程权限或可试听时课时可播放
    val isPlayable = hasCourseAccess || lesson.isFreePreview
    // A lesson without access that is not a preview gets a lock icon, gray text and no click.
    val contentDescription = if (isPlayable) "Play lesson" else "Lesson locked"
    val iconTint = if (isPlayable) MaterialTheme.colorScheme.primary else Color.Gray
    val textColor = if (isPlayable) MaterialTheme.colorScheme.onSurface else Color.Gray
    // The lesson already playing is not clickable, so tapping it again does not restart playback.
    val isItemClickable = isPlayable && !showPlayingIndicatorForPlayerPage

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isItemClickable, onClick = onLessonClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner takes the play icon's place for the current lesson and keeps its 24dp size,
        // so rows stay aligned.
        if (showPlayingIndicatorForPlayerPage) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else {
            Icon(
                imageVector = if (isPlayable) Icons.Filled.PlayCircleOutline else Icons.Filled.Lock,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp),
                tint = iconTint
            )
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = lesson.title, color = textColor, style = MaterialTheme.typography.bodyMedium)
            // The preview badge shows whether or not the user has access.
            if (lesson.isFreePreview) {
                Text(
                    text = "可试听",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // 有课程权限时显示学习进度
            if (hasCourseAccess) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 6.dp)
                ) {
                    // progressPct is read as a percentage, e.g. 45 gives 0.45 of the bar; at 100
                    // or more the bar switches to its alternate color.
                    val currentProgress = lesson.progressPct
                    LinearProgressIndicator(
                        progress = { currentProgress / 100f },
                        modifier = Modifier
                            .width(80.dp)
                            .height(5.dp)
                            .clip(CircleShape),
                        color = if (currentProgress >= 100) Color(0xFF10B981) else MaterialTheme.colorScheme.primary,
                        trackColor = Color(0xFFE2E8F0)
                    )
                    Spacer(Modifier.width(8.dp))
                    // The fixed 30dp width keeps the details link in the same place whatever the
                    // percentage length.
                    Text("$currentProgress%", fontSize = 10.sp, color = Color.Gray, modifier = Modifier.width(30.dp))
                    Spacer(Modifier.width(12.dp))
                    // This clickable is nested in the row's clickable; the inner one handles the
                    // tap, so tapping the link opens the diary instead of playing the lesson.
                    Text(
                        text = "学习详情",
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.clickable(onClick = onShowDiary),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
        // The duration string is shown exactly as supplied, grayed out with the title when the
        // lesson is locked.
        Text(text = lesson.duration, color = textColor, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun CourseReviewsTab(
    wonderfulReview: DisplayReviewItem?,
    reviews: List<DisplayReviewItem>
) {
    // The featured review is drawn first under its own heading; the full list follows.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp) // 评论区块内边距
    ) {
        // 精彩评论部分
        wonderfulReview?.let {
            // The "全部评论" count uses reviews.size before the filter below removes the featured
            // user's entries.
            SectionSubHeader("精彩评论") // 二级标题
            ReviewItemComposable(review = it, isWonderful = true) // 调用评论项 Composable
            Spacer(Modifier.height(16.dp)) // 区块间距
        } // 如果精彩评论为空，则不显示标题和内容

        // 全部评论部分
        SectionSubHeader("全部评论 (${reviews.size})") // 二级标题
        // 如果没有任何评论，显示提示文本
        if (reviews.isEmpty() && wonderfulReview == null) {
            // Shown only when there are no reviews and no featured review; with only a featured
            // review, the list heading reads (0) and nothing follows it.
            Text(
                text = "暂无评论",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp) // 提示文本内边距
            )
        } else {
            // 遍历显示评论项，排除精彩评论的用户
            reviews.filter { it.userId != wonderfulReview?.userId }.forEach { review ->
                ReviewItemComposable(review = review)
                // The filter drops every review from the featured review's user, not only the
                // featured one; with no featured review the comparison is against null and all
                // reviews with a userId stay.
                HorizontalDivider() // 分割线
            }
        }
    }
}

@Composable
fun ReviewItemComposable(
    review: DisplayReviewItem,
    isWonderful: Boolean = false // 是否是精彩评论 (目前未使用)
) {
    // An empty avatarUrl falls back to a bundled placeholder drawable, and likes are shown through
    // toString with no formatting.
    Column(modifier = Modifier.padding(vertical = 12.dp)) { // 评论项内边距
        // 用户信息：头像、姓名日期和点赞数
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 用户头像
            AsyncImage(
                model = review.avatarUrl.takeIf { it.isNotEmpty() } ?: R.drawable.avatar_placeholder, // 如果 URL 为空，使用占位图
                contentDescription = review.userName,
                modifier = Modifier
                    .size(40.dp) // 头像大小
                    .padding(end = 8.dp), // 头像内边距
                contentScale = ContentScale.Crop
            )

            // 用户名和日期列
            Column(modifier = Modifier.weight(1f)) {
                Text(text = review.userName, style = MaterialTheme.typography.titleSmall) // 用户名样式
                Text(text = review.date, style = MaterialTheme.typography.bodySmall, color = Color.Gray) // 日期样式
            }

            // 点赞信息：点赞数
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.ThumbUp,
                    contentDescription = "Likes",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Gray // 点赞图标颜色
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = review.likes.toString(), // 显示点赞数
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Gray // 点赞数文本颜色
                )
            }
        }

        Spacer(Modifier.height(8.dp)) // 评论内容与用户信息之间的间距

        // 用户评论内容
        Text(text = review.comment, style = MaterialTheme.typography.bodyMedium) // 评论内容文本样式
    }
}

@Composable
fun SectionSubHeader(title: String) {
    // One shared heading style for the introduction and review sections, with vertical padding in
    // place of separate spacers.
    Text(
        text = title,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(vertical = 8.dp) // 为二级标题添加一些垂直间距
    )
}
// --- 抽取出来的 Composable 函数结束 ---
