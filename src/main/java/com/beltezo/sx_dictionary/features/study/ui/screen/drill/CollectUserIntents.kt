/*
 * Turns the user's skip and acknowledge navigation intents into activity completions for the drill
 * view model. Each completion uses the word and step read from the word-learning UI state when the
 * intent arrives.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import android.util.Log

import androidx.compose.runtime.State

import com.beltezo.sx_dictionary.features.study.domain.model.WordLearningUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.ActivityCompletionInfo
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.UserNavigationIntent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel

suspend fun collectUserIntents(executor: WordLearningViewModel, commander: DrillViewModel, executorState: State<WordLearningUiState>) {
    executor.userNavigationIntent.collect { intent ->
        Log.d("DrillScreen", "Received USER intent: $intent")
        // 没有当前单词时忽略该意图
        val currentWordData = executorState.value.currentWordData ?: return@collect
        // The step is read at the same moment as the word, so the completion is tied to the
        // activity on screen.
        val currentStep = executorState.value.currentStep

        when (intent) {
            is UserNavigationIntent.SkipCurrentWord -> {
                // A skip reports the activity as not successful (false), but still passes on the
                // time the user spent on it.
                commander.onActivityCompleted(
                    ActivityCompletionInfo(
                        currentWordData.wordId,
                        currentStep,
                        false,
                        intent.durationMillis
                    )
                )
            }
            is UserNavigationIntent.AcknowledgeAndGoToNextWord -> {
                // Acknowledging reports success (true). Apart from that flag, this branch builds
                // the same completion as a skip.
                commander.onActivityCompleted(
                    ActivityCompletionInfo(
                        currentWordData.wordId,
                        currentStep,
                        true,
                        intent.durationMillis
                    )
                )
            }
        }
    }
}
