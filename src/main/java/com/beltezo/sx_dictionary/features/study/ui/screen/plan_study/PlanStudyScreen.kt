/*
 * Runs one study session by pairing a planner view model, which picks the current word and step,
 * with an executor view model, which displays and runs that step. When the planner's current item
 * or step changes, the first effect finds the word, builds its display context and hands it to the
 * executor. The other effects feed executor completion events and user intents back to the
 * planner, and pass the planner's summary requests to the executor's onFinishWordCycle, closing
 * the loop. The body shows a spinner, an error, a completion view or the learning UI.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.plan_study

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.config.StudyIntensity
import com.beltezo.sx_dictionary.features.study.domain.model.DisplayContext
import com.beltezo.sx_dictionary.features.study.domain.model.LearningMode
import com.beltezo.sx_dictionary.features.study.domain.model.ProgressUpdatePolicy
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.WordLearningScreen
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.UserNavigationIntent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel

@Composable
fun PlanStudyScreen(navController: NavController) {
    val planViewModel: PlanStudyViewModel = hiltViewModel()
    // Both view models come from hiltViewModel in the same composable, so they share one owner and
    // survive recomposition; the effects below depend on them being stable keys.
    val executorViewModel: WordLearningViewModel = hiltViewModel()

    val uiState by planViewModel.uiState.collectAsState()
    val currentItem = uiState.currentItem
    val currentStep = uiState.currentStep

    // [三步指令接收器] 当规划器需要进入一个新词时，调用操作员开始工作
    LaunchedEffect(currentItem, currentStep) {
        // 从最新状态读取，避免使用过期的捕获值
        val currentItem = uiState.currentItem
        // These names shadow the outer vals so the effect body reads the state current when it
        // runs, while the outer values only decide when it restarts.
        val currentStep = uiState.currentStep
        val allWords = uiState.allWordsInSession
        val cycleId = uiState.currentCycleId // 获取当前周期ID

        if (currentItem != null && allWords.isNotEmpty()) {
            // If the queued item's wordId has no match in the session word list, nothing is sent
            // to the executor and the previous item stays displayed.
            val currentWord = allWords.find { it.id == currentItem.wordId }
            if (currentWord != null) {
                // Without a positive daily total from the plan, the goal falls back to the number of
                // words the session started with, so the counter starts at zero and the total stays.
                val dailyTaskGoal = uiState.currentPlan?.dailyTaskTotalCount?.takeIf { it > 0 } ?: uiState.initialTotalWords
                // Counts remaining words, not queue entries, so a word queued for several steps
                // counts once; e.g. goal 20 with 12 distinct undone words gives displayIndex 8 of
                // 20, and 25 distinct undone words against 20 coerces to 0.
                val distinctUndone = uiState.learningQueue.distinctBy { it.wordId }.size
                val displayContext = DisplayContext(
                    displayIndex = (dailyTaskGoal - distinctUndone).coerceAtLeast(0),
                    totalInList = dailyTaskGoal,
                    sessionName = uiState.sessionName,
                    learningMode = if (uiState.isPlanMode) LearningMode.DAILY_TASK else LearningMode.UNIT
                )
                // Every item uses standard intensity and cycle-completion progress updates,
                // whatever the plan or mode.
                val studyConfig = StudyConfig.fromIntensity(StudyIntensity.STANDARD)

                executorViewModel.displayLearningItem(
                    item = currentItem,
                    word = currentWord,
                    displayContext = displayContext,
                    config = studyConfig,
                    policy = ProgressUpdatePolicy.ON_CYCLE_COMPLETION,
                    cycleId = cycleId,
                    initialStep = currentStep
                )
            }
        }
    }

    // [三步指令反馈] 监听操作反馈和用户意图
    LaunchedEffect(executorViewModel, planViewModel) {
        // 监听活动完成事件
        executorViewModel.activityCompletedEvent.collect { info ->
            Log.d("PlanStudyScreen", "Event: ActivityCompleted -> ${info.wasSuccessful}")
            // collect suspends for as long as the flow keeps emitting, which is why each stream
            // below is collected in its own LaunchedEffect instead of sequentially in one.
            planViewModel.onActivityCompleted(info)
        }
    }

    // [三步指令反馈] 监听用户意图
    LaunchedEffect(executorViewModel, planViewModel) {
        executorViewModel.userNavigationIntent.collect { intent ->
            Log.d("CALL_CHAIN", ">>> [STEP 2] PlanStudyScreen received UserNavigationIntent: $intent")

            // Acknowledging goes through the planner's next-word path, while skipping ends the
            // cycle as unsuccessful; the on-screen end button ends it as successful.
            when (intent) {
                is UserNavigationIntent.AcknowledgeAndGoToNextWord -> {
                    Log.d("PlanStudyScreen", "Event: User acknowledges word -> treat as successful")
                    planViewModel.onUserRequestsNextWord()
                }
                is UserNavigationIntent.SkipCurrentWord -> {
                    Log.d("PlanStudyScreen", "Event: User wants to skip -> treat as unsuccessful")
                    planViewModel.onUserEndsWordCycle(false)
                }
            }
        }
    }

    // [三步指令反馈] 监听规划器的指令
    LaunchedEffect(planViewModel) {
        // The planner decides a word cycle's outcome and the executor only finalizes it, so the
        // success flag passes through unchanged.
        planViewModel.requestCycleSummaryEvent.collect { wasSuccessful ->
            Log.d("CALL_CHAIN", ">>> [STEP 5] PlanStudyScreen received request for summary. Calling executor.onFinishWordCycle with success=$wasSuccessful")
            // 调用操作员结束本词周期
            executorViewModel.onFinishWordCycle(wasSuccessful)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Branch order sets priority: loading hides any error, and an error hides the finished
        // view.
        when {
            uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            uiState.error != null -> Text(uiState.error!!, modifier = Modifier.align(Alignment.Center))
            uiState.isFinished -> {
                // Outside plan mode the session always counts as complete; in plan mode it is
                // complete only when no queue entries remain.
                val isPlanComplete = uiState.learningQueue.isEmpty() || !uiState.isPlanMode

                CompletionContent(
                    title = when {
                        // Only a plan-mode session with an empty queue gets the celebration title;
                        // an unfinished plan and unit mode both get the round-finished title.
                        uiState.isPlanMode && isPlanComplete -> "恭喜！今日计划已全部掌握！"
                        else -> "本轮学习已完成！"
                    },
                    primaryActionText = when {
                        // Both labels trigger the same restart; only the wording differs between a
                        // complete and an incomplete plan.
                        isPlanComplete -> "再学一遍"
                        else -> "继续巩固"
                    },
                    onPrimaryAction = { planViewModel.restart() },
                    onSecondaryAction = { navController.popBackStack() }
                )
            }
            else -> {
                // Step selection and the end-word button are routed to the planner rather than the
                // executor, so the planner stays the only source of which item is current.
                WordLearningScreen(
                    navController = navController,
                    viewModel = executorViewModel,
                    // 步骤选择交给规划器处理
                    onStepSelected = planViewModel::onStepSelected,
                    // “结束本词学习”按钮也只与规划器交互
                    onNextWord = {
                        planViewModel.onUserEndsWordCycle(true)
                    },

                    onPlayAudioForAnyWordById = planViewModel::playAudioForWordById
                )
            }
        }
    }
}

/**
 * Shows a centered title with a secondary button that is always present and a primary button that
 * appears only when both its text and callback are non-null.
 */
@Composable
private fun CompletionContent(
    title: String,
    primaryActionText: String?,
    onPrimaryAction: (() -> Unit)?,
    onSecondaryAction: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = MaterialTheme.typography.headlineLarge)
        Spacer(Modifier.height(32.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            if (primaryActionText != null && onPrimaryAction != null) {
                Button(onClick = onPrimaryAction) { Text(primaryActionText) }
            }
            // The secondary label depends on whether primary text exists; the caller above always
            // passes one, so it always shows the consolidate-later wording here.
            Button(onClick = onSecondaryAction) { Text(if (primaryActionText != null) "稍后巩固" else "返回") }
        }
    }
}
