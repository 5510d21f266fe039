/*
 * Runs a study session over word IDs passed as navigation arguments, taking each word through a
 * fixed sequence of learning steps. On creation it parses the arguments, resolves the current
 * sub-user, loads the words and publishes the starting position in one StateFlow of
 * FullStudyUiState. Navigation methods rewrite that state with update, setting a fresh
 * LearningInstruction each time. onActivityCompleted waits briefly, then advances a step, or after
 * the final step emits the item on a SharedFlow and moves to the next word. The UI clears each
 * instruction through onInstructionHandled once it has acted on it.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.model.LearningInstruction
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.FullStudyUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.ActivityCompletionInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FullStudyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val playWordFromListUseCase: PlayWordFromListUseCase,
    private val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Single source of session state; every change goes through update, so each read-modify-write
     * is applied atomically against the latest value.
     */
    private val _uiState = MutableStateFlow(FullStudyUiState())
    val uiState: StateFlow<FullStudyUiState> = _uiState.asStateFlow()

    // 用于在一轮学习循环结束时发出事件的 SharedFlow
    private val _finishCycleEvent = MutableSharedFlow<LearningItem>()
    /**
     * Built with no replay or buffer, so a collector only sees events emitted while it is
     * subscribed, and emit suspends until current collectors have taken the item.
     */
    val finishCycleEvent: SharedFlow<LearningItem> = _finishCycleEvent.asSharedFlow()

    /**
     * Positions in this list drive all step navigation: the first entry starts every word, and
     * reaching the last entry is what ends a word's cycle in onActivityCompleted.
     */
    private val stepOrder = listOf(
        LearningStep.LEARN,
        LearningStep.READ,
        LearningStep.PRACTICE,
        LearningStep.BREAKDOWN,
        LearningStep.PHON_SPELL,
        LearningStep.SPELL
    )

    init {
        initializeFromNavArgs()
    }

    private fun initializeFromNavArgs() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val wordIdsString: String? = savedStateHandle["wordIds"]
                // Non-numeric pieces are dropped, e.g. "3,x,7" gives [3, 7]; a missing argument
                // gives an empty list.
                val wordIds: List<Int> = wordIdsString?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()

                // No usable IDs means nothing to study, so the session is marked finished with no
                // error.
                if (wordIds.isEmpty()) {
                    _uiState.update { it.copy(isLoading = false, isFinished = true) }
                    return@launch
                }

                // -1 表示未传入该参数
                val startWordId: Int? = savedStateHandle.get<Int>("startWordId")?.takeIf { it != -1 }
                // Like the line above, the two IDs below use -1 to mean the argument was not
                // passed and become null.
                val sessionName: String = savedStateHandle["sessionName"] ?: "学习"
                val courseId: Int? = savedStateHandle.get<Int>("courseId")?.takeIf { it != -1 }
                val unitId: Long? = savedStateHandle.get<Long>("unitId")?.takeIf { it != -1L }

                // Takes only the first value the flow emits; a null value, or a flow that ends
                // without emitting, is treated as not logged in.
                val currentSubUserId = authRepository.subUserId.firstOrNull()
                if (currentSubUserId == null) {
                    _uiState.update { it.copy(isLoading = false, error = "用户未登录") }
                    return@launch
                }

                // The last argument is true exactly when a courseId was passed.
                val items = wordIds.map { LearningItem(it, currentSubUserId, courseId, unitId, courseId != null) }
                // Falls back to the first item when no start ID was given or it is not in the
                // queue; first() cannot throw here because the list was checked non-empty above.
                val startItem = items.find { it.wordId == startWordId } ?: items.first()
                val allWords = if(items.isNotEmpty()) loadWordsByIdsUseCase(items.map{it.wordId}) else emptyList()

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        learningQueue = items,
                        allWordsInSession = allWords,
                        currentItem = startItem,
                        sessionName = sessionName,
                        nextInstruction = LearningInstruction(startItem, stepOrder.first())
                    )
                }
            } catch (e: Exception) {
                // Any failure, including in word loading, is logged and shown through the error
                // field instead of crashing.
                Log.e("FullStudyVM", "Initialization error", e)
                _uiState.update { it.copy(isLoading = false, error = "初始化失败: ${e.message ?: "未知错误"}") }
            }
        }
    }

    /**
     * Moves forward within the current word only, e.g. PRACTICE (index 2) becomes BREAKDOWN. At
     * SPELL the state is returned unchanged, because moving to another word is left to onNextWord.
     * An unknown step (index -1) moves to LEARN.
     */
    fun onNextStep() {
        _uiState.update { state ->
            val currentItem = state.currentItem ?: return@update state
            val currentIndex = stepOrder.indexOf(state.currentStep)
            if (currentIndex < stepOrder.size - 1) {
                val nextStep = stepOrder[currentIndex + 1]
                state.copy(currentStep = nextStep, nextInstruction = LearningInstruction(currentItem, nextStep))
            } else {
                state
            }
        }
    }

    /**
     * At LEARN, or with an unknown step, the state stays as it is.
     */
    fun onPreviousStep() {
        _uiState.update { state ->
            val currentItem = state.currentItem ?: return@update state
            val currentIndex = stepOrder.indexOf(state.currentStep)
            if (currentIndex > 0) {
                val prevStep = stepOrder[currentIndex - 1]
                state.copy(currentStep = prevStep, nextInstruction = LearningInstruction(currentItem, prevStep))
            } else {
                state
            }
        }
    }

    /**
     * Finds the current position by list equality. With a queue of 3 at index 2, it only sets
     * isFinished and keeps currentItem, so restartStudy can still reset from there.
     */
    fun onNextWord() {
        _uiState.update { state ->
            val currentItem = state.currentItem ?: return@update state
            val currentWordIndex = state.learningQueue.indexOf(currentItem)
            if (currentWordIndex < state.learningQueue.size - 1) {
                val nextItem = state.learningQueue[currentWordIndex + 1]
                state.copy(
                    currentItem = nextItem,
                    currentStep = stepOrder.first(),
                    nextInstruction = LearningInstruction(nextItem, stepOrder.first())
                )
            } else {
                // 所有单词过完一轮，返回带有 isFinished = true 的最终状态
                state.copy(isFinished = true)
            }
        }
    }

    fun onStepSelected(step: LearningStep) {
        _uiState.update { currentState ->
            val currentItem = currentState.currentItem ?: return@update currentState
            // Reselecting the active step returns the same state, so no duplicate instruction is
            // issued.
            if (currentState.currentStep == step) return@update currentState
            currentState.copy(currentStep = step, nextInstruction = LearningInstruction(currentItem, step))
        }
    }

    fun onActivityCompleted(completionInfo: ActivityCompletionInfo) {
        // A failed activity keeps the learner on the same step to retry.
        if (!completionInfo.wasSuccessful) {
            Log.d("FullStudyVM", "Activity for word ${completionInfo.wordId} was not successful. Staying on the current step.")
            return
        }
        viewModelScope.launch {
            // 短暂延迟后再推进流程
            delay(400)
            // The state is read after the delay, so step changes made during those 400 ms decide
            // what happens next.
            val currentState = _uiState.value
            val currentItem = currentState.currentItem ?: return@launch

            val currentStepIndex = stepOrder.indexOf(currentState.currentStep)

            // onNextStep and onNextWord re-read the state inside their own update. On the last
            // step, the finish event is emitted before the word changes, so collectors see the
            // completed item first.
            if (currentStepIndex < stepOrder.size - 1) {
                // 如果是单词的中间步骤，则进入下一步
                onNextStep()
            } else {
                // 如果是最后一步...
                Log.d("FullStudyVM", "Last step COMPLETED for word ${currentItem.wordId}. Emitting finish cycle event.")
                // 1. 发出该单词本轮学习结束的事件
                _finishCycleEvent.emit(currentItem)
                // 2. 立即将流程推进到下一个单词
                onNextWord()
            }
        }
    }

    /**
     * Clearing the consumed instruction stops the UI from acting on it again when the state is
     * collected anew.
     */
    fun onInstructionHandled() {
        _uiState.update { it.copy(nextInstruction = null) }
    }

    /**
     * Keeps the queue and the loaded words and only rewinds the position; it does nothing when the
     * queue is empty.
     */
    fun restartStudy() {
        val state = _uiState.value
        if (state.learningQueue.isNotEmpty()) {
            val firstItem = state.learningQueue.first()
            _uiState.update {
                it.copy(
                    currentItem = firstItem,
                    currentStep = stepOrder.first(),
                    nextInstruction = LearningInstruction(firstItem, stepOrder.first()),
                    isFinished = false
                )
            }
        }
    }

    /**
     * Passes the session's loaded words, which are still empty if this is called before
     * initialization finishes.
     */
    fun playAudioForWordById(wordId: Int) {
        viewModelScope.launch {
            playWordFromListUseCase(wordId, _uiState.value.allWordsInSession)
        }
    }
}
