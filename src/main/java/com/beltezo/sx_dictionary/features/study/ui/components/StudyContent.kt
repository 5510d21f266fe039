/*
 * Builds the study screen, choosing between two scrollable layouts based on whether a plan details
 * object is present. With a plan, a two-tab layout shows the plan card above either the plan
 * buttons or the unit buttons. Without one, a welcome and course-selection layout is shown. Both
 * layouts end with the training grid built from getSampleTrainingItems and pass every click up to
 * caller-supplied callbacks. The only state kept here is the selected tab index inside the plan
 * view; the button rows split their width evenly through weights.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import android.util.Log
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails

/**
 * study 功能的主内容容器。
 * 它会根据是否拥有学习计划 (details)，来决定显示哪个主视图 (PlanExistsView 或 NoPlanView)。
 * @param modifier Modifier，应用于根布局。
 * @param onTodayPlanClick “今日计划”按钮的点击回调。
 * @param onAdjustPlanClick “调整计划”按钮的点击回调。
 * @param onUnitStudyClick “单元学习”按钮的点击回调。
 * @param onUnitReviewClick “单元复习”按钮的点击回调。
 * @param onTrainingItemClick 训练功能按钮的点击回调。
 * @param onBrowseCoursesClick “浏览全部课程”按钮的点击回调。
 * @param onClearHistoryClick 点击“清空历史记录”按钮的回调。
 * @param onLearningHistoryClick 点击“学习历史记录”按钮的回调。
 * @param details 当前学习计划的领域模型，可能为 null。
 */
@Composable
fun StudyContent(
    modifier: Modifier = Modifier,
    onLearningHistoryClick: () -> Unit,
    onClearHistoryClick: () -> Unit,
    details: VocabularyPlanDetails?,
    onTodayPlanClick: () -> Unit,
    onAdjustPlanClick: () -> Unit,
    onUnitStudyClick: () -> Unit,
    onUnitReviewClick: () -> Unit,
    onTrainingItemClick: (TrainingAction) -> Unit,
    onBrowseCoursesClick: () -> Unit
) {
    // This runs on every recomposition, not just when the plan changes. A null details prints the
    // courseId as "null" through the string template.
    Log.d("UI_RECOMPOSE", "StudyContent is recomposing. Received plan's courseId is: ${details?.courseId}")

    // The null check is the only switch between layouts. The smart cast lets details pass as
    // non-null, and the caller's modifier goes to whichever view is chosen.
    if (details != null) {
        Log.d("StudyContent", "Rendering PlanExistsView because a plan was provided.")
        PlanExistsView(
            modifier = modifier,
            details = details,
            onTodayPlanClick = onTodayPlanClick,
            onAdjustPlanClick = onAdjustPlanClick,
            onUnitStudyClick = onUnitStudyClick,
            onUnitReviewClick = onUnitReviewClick,
            onTrainingItemClick = onTrainingItemClick,
            onLearningHistoryClick = onLearningHistoryClick,
            onClearHistoryClick = onClearHistoryClick
        )
    } else {
        Log.d("StudyContent", "Rendering NoPlanView because plan is null.")
        // Only the browse and training callbacks are used in this branch, so the six plan-related
        // callbacks have no effect while details is null.
        NoPlanView(
            modifier = modifier,
            onBrowseCoursesClick = onBrowseCoursesClick,
            onTrainingItemClick = onTrainingItemClick
        )
    }
}

/**
 * 视图2: 当用户已有学习计划时显示的主视图。
 * @param modifier Modifier，应用于根布局。
 * @param details 当前的学习计划。
 * @param onTodayPlanClick “今日计划”按钮的点击回调。
 * @param onAdjustPlanClick “调整计划”按钮的点击回调。
 * @param onUnitStudyClick “单元学习”按钮的点击回调。
 * @param onUnitReviewClick “单元复习”按钮的点击回调。
 * @param onTrainingItemClick 训练功能按钮的点击回调。
 * @param onLearningHistoryClick 学习历史按钮的点击回调。
 * @param onClearHistoryClick 清空历史按钮的点击回调。
 */
@Composable
private fun PlanExistsView(
    modifier: Modifier = Modifier,
    details: VocabularyPlanDetails,
    onTodayPlanClick: () -> Unit,
    onAdjustPlanClick: () -> Unit,
    onUnitStudyClick: () -> Unit,
    onUnitReviewClick: () -> Unit,
    onTrainingItemClick: (TrainingAction) -> Unit,
    onLearningHistoryClick: () -> Unit,
    onClearHistoryClick: () -> Unit
) {
    // remember keeps the index across recompositions. It resets to 0, the first tab, whenever
    // PlanExistsView leaves composition, for example when details becomes null and then non-null
    // again.
    var selectedTabIndex by remember { mutableStateOf(0) }
    // The list position is the tab index that the body checks below: index 0 is the first title
    // and index 1 is the second.
    val tabs = listOf("计划学", "单元学")

    // The indicator reads tabPositions[selectedTabIndex], so the index must stay within the size
    // of tabs. Tab clicks only ever assign indices taken from that list.
    Column(modifier = modifier) {
        // 使用 TabRow 来放置 Tab 切换按钮
        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    height = 3.dp, // 指示器高度
                    color = MaterialTheme.colorScheme.primary // 使用主题主色
                )
            }
        ) {
            // Clicking a tab writes its index into the remembered state, which recomposes both the
            // tab row and the body below it.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { selectedTabIndex = index },
                    selectedContentColor = MaterialTheme.colorScheme.primary,
                    unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ) {
                    Text(title, modifier = Modifier.padding(16.dp))
                }
            }
        }
        // The caller's modifier is on the outer Column, so size, scroll and padding are set here.
        // Because verticalScroll comes before padding, the 16dp inset scrolls along with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Any index other than 0 falls into the unit branch. Both branches render the same
            // StudyPlanCard with the same callbacks and differ only in the button row beneath it.
            if (selectedTabIndex == 0) {
                StudyPlanCard(
                    modifier = Modifier.fillMaxWidth(),
                    details = details,
                    onLearningHistoryClick = onLearningHistoryClick,
                    onClearHistoryClick = onClearHistoryClick // 传递回调
                )
                Spacer(modifier = Modifier.height(16.dp))
                PlanActionButtons(
                    modifier = Modifier.fillMaxWidth(),
                    onTodayPlanClick = onTodayPlanClick,
                    onAdjustPlanClick = onAdjustPlanClick
                )
            } else {
                StudyPlanCard(
                    modifier = Modifier.fillMaxWidth(),
                    details = details,
                    onLearningHistoryClick = onLearningHistoryClick,
                    onClearHistoryClick = onClearHistoryClick // 传递回调
                )
                Spacer(modifier = Modifier.height(16.dp))
                StudyActionButtons(
                    modifier = Modifier.fillMaxWidth(),
                    onUnitStudyClick = onUnitStudyClick,
                    onUnitReviewClick = onUnitReviewClick
                )
            }

            // From here down, the content is shared by both tabs regardless of which one is
            // selected.
            Spacer(modifier = Modifier.height(24.dp))

            // getSampleTrainingItems is called again on each recomposition of this body. A tapped
            // item is passed as its TrainingAction to onTrainingItemClick.
            WordTrainingSection(
                modifier = Modifier.fillMaxWidth(),
                trainingItems = getSampleTrainingItems(),
                onTrainingItemClick = onTrainingItemClick
            )
        }
    }
}

/**
 * 视图1: 当用户还没有学习计划时显示的主视图。
 * @param modifier Modifier，应用于根布局。
 * @param onBrowseCoursesClick “浏览全部课程”按钮的点击回调。
 * @param onTrainingItemClick 训练功能按钮的点击回调。
 */
@Composable
private fun NoPlanView(
    modifier: Modifier = Modifier,
    onBrowseCoursesClick: () -> Unit,
    onTrainingItemClick: (TrainingAction) -> Unit
) {
    // Unlike PlanExistsView, the caller's modifier here receives fillMaxSize, scroll and padding
    // directly on the root Column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The sections appear top to bottom as welcome, course selection and training, separated
        // by 24dp and then 32dp.
        NoPlanWelcomeSection()
        Spacer(modifier = Modifier.height(24.dp))

        CourseSelectionSection(
            onBrowseCoursesClick = onBrowseCoursesClick
        )
        Spacer(modifier = Modifier.height(32.dp))

        WordTrainingSection(
            modifier = Modifier.fillMaxWidth(),
            trainingItems = getSampleTrainingItems(),
            onTrainingItemClick = onTrainingItemClick
        )
        // 在最底部增加一些内边距
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * “单元学”和“单元复习”按钮的布局。
 */
@Composable
fun StudyActionButtons(
    modifier: Modifier = Modifier,
    onUnitStudyClick: () -> Unit,
    onUnitReviewClick: () -> Unit
) {
    // Each button has weight 1f, so they split the width left after the 16dp gap equally. For
    // example, a 360dp row gives (360 - 16) / 2 = 172dp per button.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The button label is the shared unitStudyLabel from ComposableSingletonsStudyContent, not
        // text built here.
        Button(
            onClick = onUnitStudyClick,
            modifier = Modifier.weight(1f),
            content = ComposableSingletonsStudyContent.unitStudyLabel
        )
        Button(
            onClick = onUnitReviewClick,
            modifier = Modifier.weight(1f),
            content = ComposableSingletonsStudyContent.unitReviewLabel
        )
    }
}

/**
 * “调整计划”和“今日计划”按钮的布局。
 */
@Composable
fun PlanActionButtons(
    modifier: Modifier = Modifier,
    onTodayPlanClick: () -> Unit,
    onAdjustPlanClick: () -> Unit
) {
    // This has the same layout as StudyActionButtons: the today-plan button sits on the left and
    // the adjust-plan button on the right, each taking half the width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = onTodayPlanClick,
            modifier = Modifier.weight(1f),
            content = ComposableSingletonsStudyContent.todayPlanLabel
        )
        Button(
            onClick = onAdjustPlanClick,
            modifier = Modifier.weight(1f),
            content = ComposableSingletonsStudyContent.adjustPlanLabel
        )
    }
}



/**
 * “训练功能”区域中每一个图标+文字的项。
 * @param action 包含此项需要展示信息的数据类。
 * @param onClick 点击事件回调。
 */
@Composable
internal fun TrainingGridItem(
    action: TrainingAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Because clickable comes before padding, the 4dp padding falls inside the touch area.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 60dp circle uses primaryContainer at 10% alpha as a faint backdrop, with a 32dp icon
        // centred inside it.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center
        ) {
            // The title doubles as the content description, so screen readers announce the same
            // text that is shown below the icon.
            Icon(
                painter = painterResource(id = action.iconRes),
                contentDescription = action.title,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // maxLines = 1 keeps every grid item at the same height, and longer titles are cut to a
        // single line.
        Text(
            text = action.title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
