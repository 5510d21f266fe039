/*
 * Runs a vocabulary test for the signed-in sub-user. It waits for a sub-user id, asks the
 * repository for 50 random word ids, loads their word data, and exposes the whole session through
 * one state flow. Each activity the UI reports as completed logs a stat in the background and
 * moves to the next word. The next learning step is picked by cycling through four steps. After
 * the last word the state is marked finished with a percentage score. Audio playback looks words
 * up in the list loaded at start, so it depends on that load having completed.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.model.LearningInstruction
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.ActivityCompletionInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VocabularyTestViewModel @Inject constructor(
    private val studyRepository: StudyRepository,
    private val authRepository: AuthRepository,
    private val playWordFromListUseCase: PlayWordFromListUseCase,
    private val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    private val statsRepository: StudentLearningStatsRepository
) : ViewModel() {

    /**
     * Single source of UI state; changes go through update, which applies each change atomically
     * so coroutines cannot overwrite each other's edits.
     */
    private val _uiState = MutableStateFlow(VocabTestUiState())
    val uiState: StateFlow<VocabTestUiState> = _uiState.asStateFlow()

    /**
     * Steps are handed out by position in rotation: the word at index i gets testableSteps[i % 4].
     */
    private val testableSteps = listOf(
        LearningStep.READ,
        LearningStep.PRACTICE,
        LearningStep.BREAKDOWN,
        LearningStep.SPELL
    )

    init {
        viewModelScope.launch {
            // Suspends until the auth flow emits a non-null sub-user id, so a test never starts
            // without one; only the first such value is used.
            val validSubUserId = authRepository.subUserId.filterNotNull().first()
            Log.i("VocabTestVM", "Obtained valid subUserId: $validSubUserId. Starting a new test.")
            _uiState.update { it.copy(subUserId = validSubUserId) }
            startNewTest()
        }
    }

    private fun startNewTest() {
        viewModelScope.launch {
            // Replaces the whole state with a fresh one that keeps only the sub-user id, so the
            // queue, counts and errors from any earlier test are cleared.
            _uiState.update { VocabTestUiState(subUserId = it.subUserId, isLoading = true) }
            try {
                val wordIdsForTest = studyRepository.getRandomWordIds(50)
                if (wordIdsForTest.isEmpty()) {
                    _uiState.update { it.copy(isLoading = false, error = "题库中没有足够的单词来开始测试") }
                    // Returning here keeps testQueue[0] below from being read on an empty queue.
                    return@launch
                }

                // Test items carry no course or unit and are not trackable; a missing sub-user id
                // becomes -1.
                val testQueue = wordIdsForTest.map { wordId ->
                    LearningItem(
                        wordId = wordId,
                        subUserId = _uiState.value.subUserId ?: -1,
                        courseId = null,
                        unitId = null,
                        isTrackable = false
                    )
                }

                val allWordsInSession = if (testQueue.isNotEmpty()) {
                    loadWordsByIdsUseCase(testQueue.map { it.wordId })
                } else {
                    emptyList()
                }

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        testQueue = testQueue,
                        allWordsInSession = allWordsInSession,
                        currentWordIndex = 0,
                        nextInstruction = LearningInstruction(testQueue[0], testableSteps[0])
                    )
                }

            } catch (e: Exception) {
                Log.e("VocabTestVM", "Error starting a new test", e)
                _uiState.update { it.copy(isLoading = false, error = "开始测试时发生未知错误") }
            }
        }
    }

    private fun finishTest() {
        val finalState = _uiState.value
        // Score is the truncated percentage correct, e.g. 37 of 50 gives 74 and 1 of 3 gives 33;
        // an empty queue scores 0 instead of dividing by zero.
        val score = if (finalState.testQueue.isNotEmpty()) {
            (finalState.correctCount.toDouble() / finalState.testQueue.size * 100).toInt()
        } else {
            0
        }
        _uiState.update { it.copy(isFinished = true, finalScore = score) }
        Log.i(
            "VocabTestVM",
            "Test finished. Correct: ${finalState.correctCount}, Total: ${finalState.testQueue.size}, Score: $score"
        )
    }

    fun onActivityCompleted(completionInfo: ActivityCompletionInfo) {
        // 步骤 1: 异步记录学习统计
        viewModelScope.launch {
            // Launched on its own, so the state update below runs without waiting for this write.
            // Course id is -1, completion status 0, duration is whole seconds truncated (2500 ms
            // becomes 2), and the cycle id joins the current time with the word id.
            statsRepository.logStat(
                subUserId = _uiState.value.subUserId ?: -1,
                courseId = -1,
                wordId = completionInfo.wordId,
                activityTypeId = completionInfo.activity.activityTypeId,
                score = if (completionInfo.wasSuccessful) 1.0 else 0.0,
                completionStatus = 0.0,
                activityTime = System.currentTimeMillis(),
                duration = (completionInfo.durationMillis / 1000).toInt(),
                cycleId = "${System.currentTimeMillis()}_${completionInfo.wordId}"
            )
            Log.d(
                "VocabTestVM",
                "Logged stat for word ${completionInfo.wordId}, duration: ${completionInfo.durationMillis}ms"
            )
        }

        // 步骤 2: 更新UI状态
        _uiState.update { currentState ->
            val newCorrectCount =
                if (completionInfo.wasSuccessful) currentState.correctCount + 1 else currentState.correctCount
            val newIncorrectCount =
                if (!completionInfo.wasSuccessful) currentState.incorrectCount + 1 else currentState.incorrectCount
            val nextWordIndex = currentState.currentWordIndex + 1

            // True when the word just answered was the last one, e.g. completing index 49 of a
            // 50-word queue.
            if (nextWordIndex >= currentState.testQueue.size) {
                // Uses the count that already includes this answer, so the final word is reflected
                // in the score.
                val finalScore = (newCorrectCount.toDouble() / currentState.testQueue.size * 100).toInt()
                Log.i(
                    "VocabTestVM",
                    "Test finished. Correct: ${newCorrectCount}, Total: ${currentState.testQueue.size}, Score: $finalScore"
                )

                // Index -1 marks that no word is current; nextInstruction keeps its previous
                // value.
                currentState.copy(
                    currentWordIndex = -1,
                    correctCount = newCorrectCount,
                    incorrectCount = newIncorrectCount,
                    isFinished = true,
                    finalScore = finalScore
                )
            } else {
                // The fifth word (index 4) wraps back to READ because 4 % 4 is 0.
                currentState.copy(
                    currentWordIndex = nextWordIndex,
                    nextInstruction = LearningInstruction(currentState.testQueue[nextWordIndex], testableSteps[nextWordIndex % testableSteps.size]),
                    correctCount = newCorrectCount,
                    incorrectCount = newIncorrectCount
                )
            }
        }
    }

    fun playAudioForWordById(wordId: Int) {
        viewModelScope.launch {
            // Finds the word among those loaded when the test started; before that load finishes
            // the list is empty.
            playWordFromListUseCase(wordId, _uiState.value.allWordsInSession)
        }
    }
}
