/*
 * Runs a drill session by pairing two view models: DrillViewModel holds the word list, the current
 * index, the completed words and the finish state, while WordLearningViewModel shows one learning
 * item and produces completions and user intents. When the current item or the drill activity
 * changes, the screen looks up the word and hands it to the executor. Results flow back through
 * collectors that are launched once per view-model pair and forward them to the commander. The
 * executor's timer follows the lifecycle's resume and pause events, and audio stops when the
 * screen leaves composition.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.config.StudyIntensity
import com.beltezo.sx_dictionary.features.study.domain.model.DisplayContext
import com.beltezo.sx_dictionary.features.study.domain.model.LearningMode
import com.beltezo.sx_dictionary.features.study.domain.model.ProgressUpdatePolicy
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.WordLearningBottomBar
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.WordLearningContent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.stopAudioPlaybackOnExit
import kotlinx.coroutines.launch

/**
 * 专项训练：对一组单词逐个执行同一个学习步骤（drillActivity）。
 * DrillViewModel 决定当前单词并记录统计，WordLearningViewModel 只负责展示和执行该步骤。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrillScreen(navController: NavController) {
    val commander: DrillViewModel = hiltViewModel()
    val executor: WordLearningViewModel = hiltViewModel()
    // Both states are kept as State objects rather than plain values, so effects, collectors and
    // the drawer can read the value current when they run instead of the one captured at this
    // composition.
    val commanderState = commander.uiState.collectAsState()
    val executorState = executor.uiState.collectAsState()
    // uiState is a snapshot for this composition only; the code inside LaunchedEffect reads
    // commanderState.value instead, so it does not act on a stale copy.
    val uiState = commanderState.value
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()

    // WordLearningViewModel 持有计时器，需要随生命周期暂停和恢复；离开时停止音频。
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on both the lifecycle owner and the executor. If either changes, the old
    // observer is removed and audio is stopped before a new observer is registered, so a stale
    // observer never drives the timer.
    DisposableEffect(lifecycleOwner, executor) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Log.d("LifecycleDebug", "DrillScreen RESUMED. Resuming timer.")
                    executor.resumeTimer()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    Log.d("LifecycleDebug", "DrillScreen PAUSED. Pausing timer.")
                    executor.pauseTimer()
                }
                else -> { /* 其他事件不处理 */ }
            }
        }
        // When an observer is added to an already-resumed lifecycle, it receives the events up to
        // the current state. ON_RESUME therefore arrives right away, and the timer resumes without
        // a separate first call.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            executor.stopAudioPlaybackOnExit()
            Log.d("LifecycleDebug", "DrillScreen DISPOSED. Lifecycle observer removed.")
        }
    }

    // 当前单词或训练步骤变化时，把它交给执行者展示
    val currentItem = uiState.learningItems.getOrNull(uiState.currentIndex)
    // The item is shown again only when the item or the activity changes. A recomposition with
    // equal values does not reset the executor.
    LaunchedEffect(currentItem, uiState.drillActivity) {
        val item = currentItem ?: return@LaunchedEffect
        val state = commanderState.value
        // If no word in allWordsInSession has the item's wordId, the effect ends without a call
        // and the previous item stays on screen.
        val word = state.allWordsInSession.find { it.id == item.wordId } ?: return@LaunchedEffect
        // The step is pinned to drillActivity, and the config is always the STANDARD intensity.
        // displayIndex is the raw currentIndex, and totalInList uses initialTotalWords rather than
        // the current list size.
        executor.displayLearningItem(
            item = item,
            word = word,
            displayContext = DisplayContext(
                displayIndex = state.currentIndex,
                totalInList = state.initialTotalWords,
                sessionName = state.sessionName,
                learningMode = LearningMode.DRILL
            ),
            config = StudyConfig.fromIntensity(StudyIntensity.STANDARD),
            // 统计由 DrillViewModel 记录，执行者不更新进度
            policy = ProgressUpdatePolicy.NONE,
            cycleId = null,
            initialStep = state.drillActivity
        )
    }

    // 活动完成、用户意图和一次性事件都交给指挥者
    LaunchedEffect(executor, commander) {
        // The three collectors run as children of this effect's coroutine. They are cancelled
        // together when the screen leaves composition or either view model instance changes.
        launch { collectActivityCompletions(executor, commander) }
        // executorState goes in as a State object, not a value, so the collector reads the
        // executor's state at the moment an intent arrives.
        launch { collectUserIntents(executor, commander, executorState) }
        launch { commander.eventFlow.collect(DrillEventCollector(scope, drawerState)) }
    }

    // The drawer gets currentItem?.wordId, which is null when there is no current item, together
    // with the commander's State rather than a snapshot.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            DrillScreenContent(currentItem?.wordId, scope, commander, drawerState, commanderState)(currentComposer, 0)
        }
    ) {
        // The word-list button opens the drawer inside the remembered scope, because opening runs
        // in a coroutine. The back button only pops the navigation stack.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("${uiState.sessionName} · ${uiState.drillActivity.chineseName}") },
                    navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = drillBackIcon) },
                    actions = { IconButton(onClick = { scope.launch { openDrawer(drawerState) } }, content = drillWordListIcon) }
                )
            },
            bottomBar = {
                if (currentItem != null && !uiState.isFinished) {
                    // The bottom bar exists only while a current item is present and the session
                    // is not finished. All three of its actions go to the executor, and their
                    // outcomes reach the commander through the collectors above.
                    WordLearningBottomBar(
                        isFavorite = executorState.value.isFavorite,
                        onFavoriteClick = executor::onFavoriteClicked,
                        onSkipWordClick = executor::onSkipButtonClicked,
                        onNextWordClick = executor::onNextWordButtonClicked
                    )
                }
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                // The order of the branches decides what shows. Loading beats error, error beats
                // finished, and finished beats content, so a finished session with a leftover item
                // shows the summary. If no branch matches, the box stays empty.
                when {
                    uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    uiState.error != null -> Text(uiState.error, modifier = Modifier.align(Alignment.Center))
                    // The summary compares the size of completedWordIds with initialTotalWords.
                    // For example, 7 completed out of 10 initial words reads 完成 7 / 10.
                    uiState.isFinished -> DrillFinishedContent(
                        completedCount = uiState.completedWordIds.size,
                        totalCount = uiState.initialTotalWords,
                        onBack = { navController.popBackStack() }
                    )
                    // Audio requests for any word go to the commander's playAudioForWordById, not
                    // to the executor.
                    currentItem != null -> WordLearningContent(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = executor,
                        // 专项训练固定为一个步骤，不切换步骤
                        onStepSelected = { },
                        onPlayAudioForAnyWordById = commander::playAudioForWordById
                    )
                }
            }
        }
    }
}

@Composable
private fun DrillFinishedContent(completedCount: Int, totalCount: Int, onBack: () -> Unit) {
    // The counts are shown exactly as given, with no percentage or clamping, so a total of 0
    // renders as 0 / 0.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("专项训练完成！", style = MaterialTheme.typography.headlineSmall)
        Spacer(modifier = Modifier.height(16.dp))
        Text("完成 $completedCount / $totalCount 个单词", style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(32.dp))
        Button(onClick = onBack) { Text("返回") }
    }
}
