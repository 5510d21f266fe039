/*
 * Runs a unit's full study session by joining two Hilt view models: UnitFullStudyViewModel holds
 * the session state (current item and step, learning queue, words, finish, loading and error
 * flags), and WordLearningViewModel shows one item and runs its timer. Each time the current item
 * or step changes, the screen builds a progress context and hands that item to the learning view
 * model. Events then flow back: finished activities and skip or next intents go to the unit view
 * model, and its cycle-summary requests go back to the learning view model. The timer is paused
 * and resumed with the host lifecycle.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.full_study

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.WordLearningScreen
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.UserNavigationIntent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import kotlinx.coroutines.launch

@Composable
fun FullStudyScreen(
    navController: NavController
) {
    // Both view models come from hiltViewModel() with no key, so they are scoped to the current
    // navigation entry and survive recomposition.
    val unitViewModel: UnitFullStudyViewModel = hiltViewModel()
    val wordLearningViewModel: WordLearningViewModel = hiltViewModel()
    val unitState by unitViewModel.uiState.collectAsState()

    // 1. 核心生命周期管理
    val lifecycleOwner = LocalLifecycleOwner.current
    // WordLearningViewModel 持有计时器，需要在此屏幕随生命周期暂停和恢复。
    DisposableEffect(lifecycleOwner, wordLearningViewModel) {
        // Only ON_RESUME and ON_PAUSE change the timer, so stopping or destroying the host has no
        // extra effect beyond the pause that comes before it.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Log.d("LifecycleDebug", "DrillScreen RESUMED. Resuming timer.")
                    wordLearningViewModel.resumeTimer()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    Log.d("LifecycleDebug", "DrillScreen PAUSED. Pausing timer.")
                    wordLearningViewModel.pauseTimer()
                }
                else -> { /* 其他事件不处理 */ }
            }
        }

        // A lifecycle observer added to an already resumed owner is sent the missed events up to
        // the current state, so ON_RESUME fires here at once and starts the timer on first
        // display.
        lifecycleOwner.lifecycle.addObserver(observer)

        // 当此 Composable 被移除或 lifecycleOwner / wordLearningViewModel 变化时，执行的清理代码
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            Log.d("LifecycleDebug", "DrillScreen DISPOSED. Lifecycle observer removed.")
        }
    }

    // 2. 统筹“准备工作”的显示触发器
    val currentLearningItem = unitState.currentItem
    val currentStepType = unitState.currentStep

    // Keyed only on item and step, so a new item or a step change re-feeds the learning view
    // model, while queue or count changes alone do not restart this effect.
    LaunchedEffect(currentLearningItem, currentStepType) {
        val currentItem = unitState.currentItem ?: return@LaunchedEffect
        val stepType = unitState.currentStep
        val wordsInSession = unitState.allWordsInSession

        if (wordsInSession.isNotEmpty()) {
            // If the session word list has no entry matching the item's wordId, nothing is
            // displayed for that item.
            val currentWord = wordsInSession.find { it.id == currentItem.wordId } ?: return@LaunchedEffect

            val safeInitialTotal = unitState.initialTotalWords
            val safeCurrentQueue = unitState.learningQueue
            val safeUniqueWordsFromQueue = safeCurrentQueue.distinctBy { it.wordId }
            val safeRemainingCount = safeUniqueWordsFromQueue.size
            // Remaining words are counted once per wordId, since the queue can hold the same word
            // several times. For example, with initialTotalWords 20 and a queue of 7 entries
            // covering 5 words, this gives 15. If the queue held more distinct words than the
            // initial total, it is clamped to 0.
            val safeCompletedCount = (safeInitialTotal - safeRemainingCount).coerceAtLeast(0)

            // The completed count serves as the display index, and plan mode switches the label
            // between daily task and unit.
            val displayContext = DisplayContext(
                displayIndex = safeCompletedCount,
                totalInList = safeInitialTotal,
                sessionName = unitState.sessionName,
                learningMode = if (unitState.isPlanMode) LearningMode.DAILY_TASK else LearningMode.UNIT
            )

            // 默认使用标准强度的学习配置
            val defaultConfig = StudyConfig.fromIntensity(StudyIntensity.STANDARD)

            // Progress is only written when a word's cycle completes, and the cycle id and step
            // let the learning view model resume the right cycle at the right step.
            wordLearningViewModel.displayLearningItem(
                item = currentItem,
                word = currentWord,
                displayContext = displayContext,
                config = defaultConfig,
                policy = ProgressUpdatePolicy.ON_CYCLE_COMPLETION,
                cycleId = unitState.currentCycleId,
                initialStep = stepType
            )
        }
    }

    // 3. 设置所有事件监听
    LaunchedEffect(wordLearningViewModel, unitViewModel) {
        // 监听来自 WordLearningViewModel 的核心活动完成事件，更新业务进度
        launch {
            // The three collectors run as children of this effect and are all cancelled together
            // when it leaves composition or its keys change.
            wordLearningViewModel.activityCompletedEvent.collect { activityInfo ->
                unitViewModel.onActivityCompleted(activityInfo)
            }
        }
        // 监听用户导航意图
        launch {
            // Skipping ends the word cycle as unsuccessful, and acknowledging ends it as
            // successful, so both intents go through the same unit view model call.
            wordLearningViewModel.userNavigationIntent.collect { intent ->
                when (intent) {
                    is UserNavigationIntent.SkipCurrentWord -> {
                        unitViewModel.onUserEndsWordCycle(treatAsSuccessful = false)
                    }
                    is UserNavigationIntent.AcknowledgeAndGoToNextWord -> {
                        unitViewModel.onUserEndsWordCycle(treatAsSuccessful = true)
                    }
                }
            }
        }
        // 监听来自 UnitFullStudyViewModel 的循环总结请求
        launch {
            // This completes a round trip: ending a cycle makes the unit view model emit a summary
            // request, which the learning view model then turns into its end-of-cycle handling.
            unitViewModel.requestCycleSummaryEvent.collect { wasSuccessful ->
                wordLearningViewModel.onFinishWordCycle(wasSuccessful)
            }
        }
    }

    // 4. 布局和状态渲染
    Box(modifier = Modifier.fillMaxSize()) {
        // The branch order sets the priority: a finished session wins over loading, and loading
        // wins over error. If none of these match and there is no current item, the box stays
        // empty.
        when {
            unitState.isFinished -> CompletionContent(
                message = "本单元学习完成！",
                onRestart = unitViewModel::restartStudy, // 直接传递 restartStudy 函数引用
                onBack = { navController.popBackStack() }
            )
            unitState.isLoading -> FullScreenLoadingIndicator(message = "正在准备学习内容...")
            unitState.error != null -> FullScreenError(
                errorMessage = unitState.error!!,
                onRetry = { unitViewModel.restartStudy() }
            )
            unitState.currentItem != null -> {
                // The "next word" button takes the same successful-end path as the
                // AcknowledgeAndGoToNextWord intent.
                WordLearningScreen(
                    navController = navController,
                    viewModel = wordLearningViewModel,
                    onStepSelected = unitViewModel::onStepSelected,
                    onNextWord = { unitViewModel.onUserEndsWordCycle(treatAsSuccessful = true) },
                    onPlayAudioForAnyWordById = unitViewModel::playAudioForWordById
                )
            }
        }
    }
}

/**
 * Centered completion message with restart and back buttons. The button labels come from the
 * composable content values passed to each Button.
 */
@Composable
private fun CompletionContent(message: String, onRestart: () -> Unit, onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = message, style = MaterialTheme.typography.headlineSmall)
        Spacer(modifier = Modifier.height(32.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
            Button(onClick = onRestart, content = fullStudyRestartButtonContent)
            Button(onClick = onBack, content = fullStudyBackToListButtonContent)
        }
    }
}

/**
 * Centered spinner above a caption, used while the session is being loaded.
 */
@Composable
private fun FullScreenLoadingIndicator(message: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = message)
    }
}

/**
 * Shows the error text in the theme's error color, and its retry button restarts the whole study
 * session.
 */
@Composable
private fun FullScreenError(errorMessage: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("错误: $errorMessage", color = MaterialTheme.colorScheme.error)
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onRetry, content = fullStudyRetryButtonContent)
    }
}
