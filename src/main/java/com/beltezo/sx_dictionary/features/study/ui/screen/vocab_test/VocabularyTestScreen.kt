/*
 * Runs a vocabulary test by pairing two view models. VocabularyTestViewModel holds the queue, the
 * current instruction, the counts and the score. WordLearningViewModel, called executor here,
 * shows one word at a time and reports what the user did. Each new nextInstruction is handed to
 * the executor. The executor's completion events, and its skip intents turned into wrong answers,
 * go back into testViewModel.onActivityCompleted, whose uiState this screen renders. The body
 * shows one of loading, error, finished summary or the current question, and audio is stopped when
 * the screen leaves composition.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.vocab_test

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.WordLearningContent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.ActivityCompletionInfo
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.UserNavigationIntent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.stopAudioPlaybackOnExit
import kotlinx.coroutines.launch

/**
 * 词汇测试：随机抽取单词，每个单词做一个测试步骤（读、选、拆、拼），
 * 结束后显示答对、答错和 0-100 的得分。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VocabularyTestScreen(navController: NavController) {
    val testViewModel: VocabularyTestViewModel = hiltViewModel()
    val executor: WordLearningViewModel = hiltViewModel()
    // Each emission recomposes the screen; an effect below that reads uiState sees the value from
    // the composition that started it, not later ones.
    val uiState by testViewModel.uiState.collectAsState()

    // Keyed on executor, so audio is stopped when the screen leaves composition and also if a
    // different executor instance replaces this one.
    DisposableEffect(executor) {
        onDispose { executor.stopAudioPlaybackOnExit() }
    }

    // 每条新的测试指令交给执行者展示
    val instruction = uiState.nextInstruction
    // Keyed on the instruction object, so a new instruction cancels a display still in progress
    // and starts again. A null instruction, or one whose wordId has no match in allWordsInSession,
    // leaves the executor showing what it showed before.
    LaunchedEffect(instruction) {
        val current = instruction ?: return@LaunchedEffect
        val word = uiState.allWordsInSession.find { it.id == current.item.wordId } ?: return@LaunchedEffect
        // Index and total come from the test state: currentWordIndex 0 with a testQueue of 10
        // gives index 0 of 10. Every test item gets the same STANDARD config, policy NONE and no
        // cycle, and the instruction's activity is passed as initialStep.
        executor.displayLearningItem(
            item = current.item,
            word = word,
            displayContext = DisplayContext(
                displayIndex = uiState.currentWordIndex,
                totalInList = uiState.testQueue.size,
                sessionName = "词汇测试",
                learningMode = LearningMode.VOCAB_TEST
            ),
            config = StudyConfig.fromIntensity(StudyIntensity.STANDARD),
            policy = ProgressUpdatePolicy.NONE,
            cycleId = null,
            initialStep = current.activity
        )
    }

    // 执行者的完成事件计入测试结果；跳过记为答错
    LaunchedEffect(executor, testViewModel) {
        // The two collectors run as separate child coroutines, so waiting on one flow never blocks
        // the other. Both are cancelled together when the screen leaves composition or either view
        // model changes.
        launch {
            executor.activityCompletedEvent.collect { info -> testViewModel.onActivityCompleted(info) }
        }
        launch {
            // The collector reads uiState.value directly because it lives as long as the view
            // models, and the uiState captured at launch would be stale by the second word. An
            // intent that arrives with no current instruction is dropped.
            executor.userNavigationIntent.collect { intent ->
                val current = testViewModel.uiState.value.nextInstruction ?: return@collect
                Log.d("VocabTestScreen", "Received USER intent: $intent")
                // Only SkipCurrentWord reaches the test result, recorded with false and the skip's
                // duration for the current instruction's word and activity. Every other intent
                // type is only logged.
                if (intent is UserNavigationIntent.SkipCurrentWord) {
                    testViewModel.onActivityCompleted(
                        ActivityCompletionInfo(current.item.wordId, current.activity, false, intent.durationMillis)
                    )
                }
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("词汇测试") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletonsVocabularyTestScreenKt.backIcon)
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // Branches are checked in order, so loading hides an error and an error hides the
            // finished summary. When none holds, such as not loading and no instruction yet, the
            // Box stays empty.
            when {
                uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                uiState.error != null -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The null check above does not smart-cast uiState.error, so the elvis only
                    // gives Text a non-null String.
                    Text(uiState.error ?: "", color = MaterialTheme.colorScheme.error)
                    Spacer(modifier = Modifier.height(16.dp))
                    Button(onClick = { navController.popBackStack() }, content = ComposableSingletonsVocabularyTestScreenKt.backButtonLabel)
                }
                uiState.isFinished -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("测试完成！", style = MaterialTheme.typography.headlineSmall)
                    Spacer(modifier = Modifier.height(16.dp))
                    Text("得分: ${uiState.finalScore}", style = MaterialTheme.typography.displaySmall, color = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("答对 ${uiState.correctCount} 个，答错 ${uiState.incorrectCount} 个", style = MaterialTheme.typography.bodyLarge)
                    Spacer(modifier = Modifier.height(32.dp))
                    Button(onClick = { navController.popBackStack() }, content = ComposableSingletonsVocabularyTestScreenKt.backButtonLabel)
                }
                instruction != null -> Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // currentWordIndex is zero-based, so the third word of a 10-word queue
                        // shows as 第 3 / 10 题, followed by the activity's Chinese name.
                        Text("第 ${uiState.currentWordIndex + 1} / ${uiState.testQueue.size} 题 · ${instruction.activity.chineseName}")
                        Text("对 ${uiState.correctCount}  错 ${uiState.incorrectCount}")
                    }
                    // weight(1f) gives the learning content all the height left between the header
                    // row and the skip button.
                    WordLearningContent(
                        modifier = Modifier.weight(1f),
                        viewModel = executor,
                        // 测试中每个单词只做指定的步骤
                        onStepSelected = { },
                        onPlayAudioForAnyWordById = testViewModel::playAudioForWordById
                    )
                    // Skipping goes through the executor, not testViewModel; the counts change
                    // only if a SkipCurrentWord intent then reaches the collector above.
                    OutlinedButton(
                        onClick = executor::onSkipButtonClicked,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 16.dp)
                    ) {
                        Text("跳过")
                    }
                }
            }
        }
    }
}
