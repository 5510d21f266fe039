/*
 * Shows the study dictionary screen: a tab bar switches between browsing textbook versions grouped
 * by education stage and a list of the user's own vocabulary plans. Picking a version swaps both
 * the top bar and the content for that version's course list. Three remembered values (tab index,
 * stage, version) decide what is drawn, and the view model flows are re-queried from the stage and
 * version ids. Choosing a plan or course first hands it to the view model and then asks the parent
 * to switch to the study tab, while navigation requests arrive separately through the view model's
 * UI event flow.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.ui.components.EducationStageTabs
import com.beltezo.sx_dictionary.features.study.ui.components.TopVersionNavigationBar
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyUiEvent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel

/**
 * The three selection states use plain remember, so they live only as long as this composition and
 * start over (tab 0, nothing selected) when it is recreated. A non-null selectedVersion wins over
 * the tab index in both the top bar and the body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VersionScreen(
    onRequestTabChange: (String) -> Unit,
    viewModel: StudyViewModel,
    navController: NavController
) {
    // 在这里获取当前用户的 subUserId
    val currentSubUserId by viewModel.subUserId.collectAsState()

    // Until the first emission the stage list is empty, so the stage tabs render with nothing in
    // them and no stage is auto-selected yet.
    val educationStages by viewModel.educationStages.collectAsState(initial = emptyList())

    // --- 状态管理 ---
    // 1. 记住当前选中的 Tab 索引
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // 这个状态只在选中“词典库”tab时有效
    var selectedStage by remember { mutableStateOf<EducationStageEntity?>(null) }

    // 这个状态也只在“词典库”tab有效
    var selectedVersion by remember { mutableStateOf<VersionWithName?>(null) }



    // Collected without an initial value, which requires myPlans to be a StateFlow with a current
    // value of its own.
    val myPlans by viewModel.myPlans.collectAsState()

    // --- 数据订阅 ---
    val versions by viewModel.getVersionsByStage(
        selectedStage?.stageId ?: -1
    ).collectAsState(initial = emptyList())

    // When no version or stage is chosen, -1 is sent for the missing id. This list is only drawn
    // once selectedVersion is set, and a version can only be picked from the grid of the currently
    // selected stage, so the pair is then consistent.
    val courseList by viewModel.getCoursesByVersionAndStage(
        selectedVersion?.versionId ?: -1,
        selectedStage?.stageId ?: -1
    ).collectAsState(initial = emptyList())

    // 订阅UI事件
    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different flow, not on every recomposition. Only Navigate is handled here; other event types
    // are consumed and dropped.
    LaunchedEffect(viewModel.studyUiEvent) {
        // collect suspends for as long as the effect runs, so events keep being handled until this
        // screen leaves the composition.
        viewModel.studyUiEvent.collect { event ->
            when (event) {
                is StudyUiEvent.Navigate -> navController.navigate(event.route)
                else -> Unit
            }
        }
    }




    // 默认选中第一个学段
    LaunchedEffect(educationStages) {
        // The null check keeps a user's choice when the stage list re-emits. For example, with
        // stages [A, B] and B picked, a new emission of the same list leaves B selected instead of
        // jumping back to A.
        if (educationStages.isNotEmpty() && selectedStage == null) {
            // Reading index 0 is safe because the list was just checked to be non-empty.
            Log.d("VersionScreen", "Auto-selecting first stage: ${educationStages[0].stageName}")
            selectedStage = educationStages[0]
        }
    }

    // The top bar depends only on selectedVersion: the tab bar when it is null, a titled bar with
    // a back arrow otherwise. Hiding the tab bar while a version is open means the tab and stage
    // cannot change underneath it.
    Scaffold(
        topBar = {
            // 根据是否选择了版本来显示不同的TopAppBar
            if (selectedVersion == null) {
                // 如果未选择版本，显示主导航
                TopVersionNavigationBar(
                    selectedIndex = selectedTabIndex,
                    onItemSelected = { index ->
                        selectedTabIndex = index
                        if (index != 0) {
                            // With the stage cleared, the versions query falls back to the -1
                            // stage id.
                            selectedStage = null // 切换到非“词典库”时，重置选择
                        } else {
                            // 切换回“词典库”时，默认选中第一个学段
                            if (educationStages.isNotEmpty()) {
                                // Returning to tab 0 always selects the first stage, not the one
                                // chosen before. Picking B, switching to tab 1 (stage becomes
                                // null) and switching back gives A.
                                selectedStage = educationStages.firstOrNull()
                            }
                        }
                    }
                )
            } else {
                // 如果已选择版本，显示带返回按钮的标题栏
                TopAppBar(
                    title = { Text(text = selectedVersion?.versionName ?: "") },
                    navigationIcon = {
                        IconButton(onClick = { selectedVersion = null }) {
                            // Clearing selectedVersion returns to the version grid with the same
                            // tab and stage still selected.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                        }
                    },
                    colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
                        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainer,
                        navigationIconContentColor = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                        titleContentColor = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                    )
                )
            }
        },
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // 首先，根据是否选择了版本决定显示哪个主视图
            if (selectedVersion == null) {
                // 如果没有选择版本，则根据Tab切换主内容区域
                when (selectedTabIndex) {
                    // Only indices 0 and 1 have branches, so any other tab index leaves the
                    // content area empty.
                    0 -> { // “词典库”视图
                        // --- 内容布局 ---
                        Column(modifier = Modifier.fillMaxSize()) {
                            // --- 学段Tab ---
                            EducationStageTabs(
                                stages = educationStages,
                                selectedStage = selectedStage,
                                onStageSelected = { stage ->
                                    selectedStage = stage
                                }
                            )

                            // --- 列表内容 ---
                            if (versions.isNotEmpty()) {
                                // --- 用 LazyVerticalGrid 显示版本 ---
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2), // 固定显示两列
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 8.dp),
                                    contentPadding = PaddingValues(vertical = 8.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // 使用 items 来循环 grid cell
                                    items(versions, key = { it.versionId }) { version ->
                                        VersionItem(
                                            version = version,
                                            onClick = { selectedVersion = it }
                                        )
                                    }
                                }
                            } else {
                                // --- 版本列表显示占位符 ---
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    // This placeholder also shows briefly while the versions flow
                                    // has not emitted yet, because its initial value is an empty
                                    // list.
                                    Text("此学段暂无版本", color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                            }
                        }
                    }

                    // “计划”视图
                    1 -> {
                        // An empty plan list gets a centered message instead of an empty
                        // LazyColumn.
                        if (myPlans.isEmpty()) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Text("你还没有添加任何词库到学习计划", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
                            }
                        } else {
                            // Each plan is keyed by its UUID, so Compose can keep item state tied
                            // to the right plan when the list changes.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Keys must be unique within the list, because LazyColumn throws
                                // if the same key appears twice. The view model is told about the
                                // plan before the tab change is requested, so the study tab opens
                                // with the selection already made.
                                items(myPlans, key = { it.vocabularyPlanUuid }) { plan ->
                                    MyPlanItem(
                                        plan = plan,
                                        onClick = {
                                            viewModel.onPlanSelected(plan, "personal_universe")
                                            onRequestTabChange("study_tab")
                                        }
                                    )
                                }
                            }
                        }
                    }

                }
            } else {
                // 如果已选择版本，则显示课程列表视图
                val version = selectedVersion!! // 局部变量，确保非空
                // A single LazyColumn holds both the version title header and the courses, so the
                // header scrolls away with the list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(androidx.compose.material3.MaterialTheme.colorScheme.surface),
                    contentPadding = PaddingValues(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header item comes first whether or not any courses exist, so the empty
                    // message appears below the title.
                    item {
                        // Shows the same version name as the top bar title, this time as a larger
                        // in-page heading.
                        Text(
                            text = version.versionName,
                            style = MaterialTheme.typography.headlineSmall,
                            modifier = Modifier.padding(bottom = 16.dp)
                        )
                    }

                    // --- 课程列表 ---
                    if (courseList.isNotEmpty()) {
                        // Each course is keyed by gradeId, which must be unique in courseList. The
                        // click passes a different source literal than the plan list does, then
                        // requests the study tab in the same order as for plans.
                        items(courseList, key = { it.gradeId }) { course ->
                            CourseItemInList(
                                course = course,
                                onClick = { grade ->
                                    viewModel.onGradeSelected(grade, "popular_universe")
                                    onRequestTabChange("study_tab")
                                }
                            )
                        }
                    } else {
                        // Also shown while the course flow has not emitted yet, since it starts as
                        // an empty list.
                        item {
                            Text("该版本暂无课程", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            }
        }
    }
}
//（提取子Composables）
@Composable
fun VersionItem(version: VersionWithName, onClick: (VersionWithName) -> Unit) {
    // Logs the click, then passes the card's own version to the caller. The grid uses this
    // callback to set selectedVersion.
    ElevatedCard(
        onClick = {
            Log.d("VersionItem", "Clicked on version: ${version.versionName}")
            onClick(version)
        },
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The card's height comes from this vertical padding plus the text, so short and long
        // names give cards of similar height within the two-column grid.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Centered text keeps names that wrap onto several lines balanced inside the card.
            Text(text = version.versionName, style = MaterialTheme.typography.titleSmall, textAlign = TextAlign.Center)
        }
    }
}

// “我的计划”列表项的Composable
@Composable
private fun MyPlanItem(plan: VocabularyPlanDetails, onClick: () -> Unit) {
    // The whole card is the click target, and the caller's lambda already holds the plan it
    // belongs to.
    ElevatedCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    ) {
        // The row holds a fixed-size cover image followed by a column of text.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The same book drawable serves as both the placeholder and the error image, so a
            // missing or failed cover looks the same as one that is still loading. The 48dp size
            // keeps every row aligned whatever the image's own dimensions.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(plan.imgUrl)
                    .crossfade(true)
                    .placeholder(R.drawable.ic_book)
                    .error(R.drawable.ic_book)
                    .build(),
                contentDescription = plan.vocabularyName,
                modifier = Modifier.size(48.dp).clip(MaterialTheme.shapes.small)
            )
            // The fixed 16dp gap keeps the text column starting at the same x position in every
            // row.
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                // The plan name is also used as the image's content description, so screen readers
                // announce it together with the cover.
                Text(plan.vocabularyName, style = MaterialTheme.typography.titleMedium)
                // Shows the plan's totalWords value after a label, in the smaller variant color.
                Text(
                    "总词数: ${plan.totalWords}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * Shows one grade as a tappable card and returns that same GradeEntity to the caller, who decides
 * what selecting it does.
 */
@Composable
fun CourseItemInList(course: GradeEntity, onClick: (GradeEntity) -> Unit) {
    // Unlike VersionItem, no elevation override is given, so the card uses the ElevatedCard
    // default.
    ElevatedCard(
        onClick = { onClick(course) },
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    ) {
        // CenterStart alignment puts the grade name on the left edge, vertically centered within
        // the padding.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Only gradeName is shown, and nothing else from the entity appears on the card.
            Text(text = course.gradeName, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
