/*
 * Renders the word list for one course unit and routes the user's choices back to the view model.
 * The screen collects a single UI state and a stream of navigation routes from the view model, and
 * every tap is passed back to it as a method call. Scaffold arranges the title bar with the
 * view-mode toggle, unit tabs, the sort and filter bar, then a list or status message, and finally
 * a bottom bar with a drill menu and a start button. The screen's only local state is the drill
 * menu's open flag, which it passes down and changes through callbacks.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.units

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.WordFilter
import com.beltezo.sx_dictionary.features.study.ui.components.FilterSortBar
import com.beltezo.sx_dictionary.features.study.ui.components.UnitTabs
import com.beltezo.sx_dictionary.features.study.ui.components.ViewModeToggleButtons
import com.beltezo.sx_dictionary.features.study.ui.components.WordList
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel

/**
 * 单元单词列表界面的主视图。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnitWordListScreen(
    navController: NavController,
    viewModel: UnitWordListViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen whenever the view model emits a new state, and every
    // branch below reads from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // The screen owns this flag and UnitStudyBottomBar only receives it. Because it is held by
    // remember, it does not survive the activity being recreated.
    var drillMenuExpanded by remember { mutableStateOf(false) }

    // 收集导航事件
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts collecting once when the screen enters composition and is
        // cancelled when the screen leaves. Each route it receives causes exactly one navigate
        // call.
        viewModel.navigationEvent.collect { route ->
            navController.navigate(route)
        }
    }

    // The start button is enabled only when words have finished loading, a unit is selected and
    // the active filter leaves at least one word. For example, the MASTERED filter with no
    // mastered words disables it. If prepareWordLearningRoute returns null, tapping the button
    // does nothing.
    Scaffold(topBar = {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)) {
            // A null course name falls back to "词典".
            TopAppBar(title = {
                    val dictName = uiState.courseName?.let { truncateTitle(it) } ?: "词典"
                    Text(text = "$dictName - 选择单元")
                },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        content = ComposableSingletonsUnitWordListScreenKt.backIcon
                    )
                },
                actions = ComposableSingletonsUnitWordListScreenKt.topAppBarAction,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent
                ))

            // Because the Box fills the full width, aligning the toggle to CenterEnd places it at
            // the right edge below the title bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                ViewModeToggleButtons(currentMode = uiState.currentWordViewMode,
                    onModeSelected = viewModel::setViewMode,
                    modifier = Modifier.align(Alignment.CenterEnd))
            }
        }
    }, bottomBar = {
        val canStartLearning =
            !uiState.isWordsLoading && uiState.selectedUnitId != null && uiState.filteredWords.isNotEmpty()
        UnitStudyBottomBar(startButtonEnabled = canStartLearning,
            onStartLearningClick = {
                viewModel.prepareWordLearningRoute()
                    ?.let { route -> navController.navigate(route) }
            },
            onSpecialTrainingClick = { drillMenuExpanded = true },
            onDrillModeSelected = { selectedMode ->
                drillMenuExpanded = false
                viewModel.startDrillFor(selectedMode)
            },
            onDismissDrillMenu = { drillMenuExpanded = false },
            isDrillMenuExpanded = drillMenuExpanded)
    }) { paddingValues ->
        // 主要内容区域（标签页、筛选器、列表）
        Column(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()) {
            // Units and words have separate loading flags. While units load, the tabs are replaced
            // by a progress bar. If units finish loading empty, no tabs are shown, but the filter
            // bar still renders.
            if (uiState.isLoading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            } else if (uiState.units.isNotEmpty()) {
                UnitTabs(units = uiState.units,
                    selectedUnitId = uiState.selectedUnitId,
                    onUnitSelected = viewModel::selectUnit)
            }

            // 排序和筛选栏
            FilterSortBar(sortOrderAscending = uiState.sortOrderAscending,
                currentFilter = uiState.currentWordFilter,
                onSortClick = {
                    val nextOrder = when (uiState.sortOrderAscending) {
                        // Each tap moves one step around the cycle true → false → null → true, so
                        // three taps bring the sort order back to where it started.
                        true -> false
                        false -> null // Go from descending to library order (null)
                        null -> true  // Go from library order (null) to ascending
                    }

                    viewModel.setSortOrder(nextOrder)
                },
                onFilterSelected = viewModel::setWordFilter)

            // weight(1f) gives this Box all the height left over after the tabs and filter bar, so
            // the spinner and messages center in that space.
            Box(modifier = Modifier.weight(1f)) {
                // The branches are checked in order: the loading spinner wins over an error, an
                // error wins over the list, and an empty filtered list falls through to the else
                // message.
                when {
                    uiState.isWordsLoading -> CircularProgressIndicator(modifier = Modifier.align(
                        Alignment.Center))

                    // 显示错误状态
                    !uiState.isWordsLoading && uiState.error != null -> Text(text = "Error: ${uiState.error}",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp),
                        color = MaterialTheme.colorScheme.error)

                    // A click first goes to handleWordClick and then records the same id with
                    // setWordIdForLearningStart, so the most recently clicked word is the one
                    // passed on for starting a learning session.
                    uiState.filteredWords.isNotEmpty() -> {
                        WordList(words = uiState.filteredWords,
                            viewMode = uiState.currentWordViewMode,
                            selectedWordIdInList = uiState.selectedWordIdInList,
                            onWordClick = { wordId ->
                                viewModel.handleWordClick(wordId)
                                viewModel.setWordIdForLearningStart(wordId)
                            },
                            modifier = Modifier.fillMaxSize() // WordList 填充 Box
                        )
                    }

                    else -> Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center) { // 用于“无单词”消息的 Box
                        // This when is used as an expression over WordFilter and has no else
                        // branch. Adding a new filter value will therefore stop compilation until
                        // it is given a message here.
                        val message = when (uiState.currentWordFilter) {
                            WordFilter.NEW -> "没有“生词”了，太棒了！"
                            WordFilter.LEARNING -> "没有“学习中”的单词了"
                            WordFilter.MASTERED -> "还没有“已掌握”的单词"
                            WordFilter.ALL -> "这个单元还没有单词哦"
                        }
                        Text(text = message,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}

/**
 * Holds no state of its own. The menu's expanded flag and every action come from the caller, so
 * the menu opens or closes only when the caller changes isDrillMenuExpanded.
 */
@Composable
private fun UnitStudyBottomBar(
    startButtonEnabled: Boolean,
    onStartLearningClick: () -> Unit,
    onSpecialTrainingClick: () -> Unit,
    onDrillModeSelected: (LearningStep) -> Unit,
    onDismissDrillMenu: () -> Unit,
    isDrillMenuExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    // surfaceContainer gives the bar a background that differs from the transparent title bar. The
    // padding keeps the two ends of the row away from the screen edges.
    BottomAppBar(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Wrapping the action and the DropdownMenu in one Box anchors the menu to the "专项练习"
            // button, so it opens beside that button rather than at the corner of the bar.
            Box {
                BottomBarAction(text = "专项练习",
                    iconRes = R.drawable.ic_training_special,
                    onClick = onSpecialTrainingClick)

                // Tapping outside the menu only calls onDismissDrillMenu. The caller must set the
                // flag back to false, or the menu stays open.
                DropdownMenu(
                    expanded = isDrillMenuExpanded,
                    onDismissRequest = onDismissDrillMenu,
                ) {
                    // Choosing an item does not close the menu here. The caller's
                    // onDrillModeSelected resets the flag before starting the drill.
                    DrillModeMenuItems(onDrillModeSelected)
                }
            }
            // A disabled Button ignores clicks, so onStartLearningClick runs only while
            // startButtonEnabled is true. SpaceBetween pushes the button to the opposite end from
            // the drill action.
            Button(
                onClick = onStartLearningClick,
                modifier = Modifier.height(48.dp),
                enabled = startButtonEnabled,
                shape = MaterialTheme.shapes.extraLarge,
                contentPadding = PaddingValues(horizontal = 24.dp),
                content = ComposableSingletonsUnitWordListScreenKt.startLearningLabel
            )
        }
    }
}

@Composable
private fun BottomBarAction(
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label text is reused as the content description, so accessibility services
            // announce the same words that are shown under the icon.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = text,
                modifier = Modifier.size(24.dp)
            )
            Text(text = text, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/**
 * The title is cut after maxLength characters and "..." is appended. For example, a 35-character
 * name becomes its first 30 characters plus "...", 33 characters in all. A name of exactly 30
 * characters is returned unchanged.
 */
private fun truncateTitle(text: String, maxLength: Int = 30): String {
    return if (text.length <= maxLength) text else "${text.subSequence(0, maxLength)}..."
}

/**
 * 专项练习菜单：每个有活动类型的学习步骤一项。
 */
@Composable
private fun ColumnScope.DrillModeMenuItems(onDrillModeSelected: (LearningStep) -> Unit) {
    // Steps appear in the enum's declaration order, and any step whose activityTypeId is -1 gets
    // no menu item. The ColumnScope receiver restricts this function to column content such as the
    // DropdownMenu body.
    LearningStep.entries
        .filter { it.activityTypeId != -1 }
        .forEach { step ->
            DropdownMenuItem(
                text = { Text("${step.chineseName}训练") },
                onClick = { onDrillModeSelected(step) }
            )
        }
}
