/*
 * Runs a word drill session. At creation it reads the course, unit, word ids, drill activity and
 * session name from the navigation arguments, builds one learning item per word id, loads those
 * words and publishes everything through a single state flow. When the screen reports a finished
 * activity, the ViewModel logs a stat if the item has a course, remembers successful words and
 * moves the current index forward. After the last item it sets the finished state and emits a
 * one-shot event. Drawer picks jump straight to an index, and audio playback looks words up in the
 * loaded session list.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.ActivityCompletionInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
class DrillViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    private val authRepository: AuthRepository,
    private val playWordFromListUseCase: PlayWordFromListUseCase,
    private val statsRepository: StudentLearningStatsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DrillUiState())
    val uiState: StateFlow<DrillUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects the flow is lost.
     */
    private val _eventFlow = MutableSharedFlow<DrillUiEvent>()
    val eventFlow: SharedFlow<DrillUiEvent> = _eventFlow.asSharedFlow()

    init {
        initializeFromNavArgs()
    }

    private fun initializeFromNavArgs() {
        // All setup runs in one coroutine, so the loading flag stays set until one of the exits
        // below clears it together with either an error or the loaded data.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // 从 SavedStateHandle 读取导航参数，-1 表示未指定
            val courseId = savedStateHandle.get<Int>("courseId")?.let { if (it == -1) null else it }
            // Both ids use -1 to mean "not given", so 0 or any other value passes through
            // unchanged.
            val unitId = savedStateHandle.get<Long>("unitId")?.let { if (it == -1L) null else it }
            val wordIdsString: String = savedStateHandle.get<String>("wordIds") ?: ""
            // Entries that are not numbers are dropped, so "12,abc,,7" gives [12, 7]. A missing or
            // empty argument yields an empty list and ends setup with an error.
            val wordIds: List<Int> = wordIdsString.split(",").mapNotNull { it.toIntOrNull() }

            val drillActivityString: String = savedStateHandle.get<String>("drillActivity") ?: ""
            // Any name that does not match a LearningStep constant, including an empty one, falls
            // back to PRACTICE.
            val drillActivity: LearningStep = try {
                LearningStep.valueOf(drillActivityString)
            } catch (e: Exception) {
                LearningStep.PRACTICE
            }
            val sessionName: String = savedStateHandle.get<String>("sessionName") ?: "专项训练"

            if (wordIds.isEmpty()) {
                _uiState.update { it.copy(isLoading = false, error = "没有需要训练的单词") }
                return@launch
            }

            // Only the first value the flow emits is used. A null there stops setup with a
            // not-logged-in error.
            val subUserId = authRepository.subUserId.firstOrNull()
            if (subUserId == null) {
                _uiState.update { it.copy(isLoading = false, error = "用户未登录") }
                return@launch
            }

            // 创建 LearningItem，并传入课程信息；只有带课程的训练才记录统计
            val learningItems = wordIds.map { wordId ->
                LearningItem(
                    wordId = wordId,
                    subUserId = subUserId,
                    courseId = courseId,
                    unitId = unitId,
                    isTrackable = (courseId != null)
                )
            }

            try {
                // A failure here keeps the built learning items out of the state, so the session
                // has no items and only shows the error message.
                val fetchedWords = loadWordsByIdsUseCase(learningItems.map { it.wordId })
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        sessionName = sessionName,
                        learningItems = learningItems,
                        allWordsInSession = fetchedWords,
                        currentIndex = 0, // 直接从头开始
                        drillActivity = drillActivity,
                        initialTotalWords = learningItems.size
                    )
                }
                Log.i("DrillVM", "Drill session initialized with ${learningItems.size} items. Ready to start.")
            } catch (e: Exception) {
                Log.e("DrillVM", "Error loading drill session", e)
                _uiState.update { it.copy(isLoading = false, error = "加载失败: ${e.message}") }
            }
        }
    }

    // 记录统计并前进到下一个单词
    fun onActivityCompleted(completionInfo: ActivityCompletionInfo) {
        Log.d("DrillVM", "Activity completed for wordId: ${completionInfo.wordId}, success: ${completionInfo.wasSuccessful}")

        viewModelScope.launch {
            // If the same word id appears more than once, the first matching item decides whether
            // a stat is logged.
            val item = _uiState.value.learningItems.find { it.wordId == completionInfo.wordId }
            if (item != null && item.isTrackable) {
                // isTrackable is true only when courseId is non-null, which makes the !! safe. The
                // duration is truncated to whole seconds, so 2500 ms is logged as 2.
                statsRepository.logStat(
                    subUserId = item.subUserId,
                    courseId = item.courseId!!,
                    wordId = completionInfo.wordId,
                    activityTypeId = completionInfo.activity.activityTypeId,
                    score = if (completionInfo.wasSuccessful) 1.0 else 0.0,
                    completionStatus = 0.0,
                    activityTime = System.currentTimeMillis(),
                    duration = (completionInfo.durationMillis / 1000).toInt(),
                    cycleId = "${System.currentTimeMillis()}_${completionInfo.wordId}"
                )
                Log.d("DrillVM", "Logged stat for word ${completionInfo.wordId}, duration: ${completionInfo.durationMillis}ms")
            }
        }

        // This code does not wait for the stat coroutine above, so advancing never depends on the
        // logging result.
        if (completionInfo.wasSuccessful) {
            _uiState.update { it.copy(completedWordIds = it.completedWordIds + completionInfo.wordId) }
        }

        // With 3 items at index 2, nextIndex is 3, which is not less than the size. The session
        // finishes, currentIndex becomes -1 and the finished dialog event is sent.
        val nextIndex = _uiState.value.currentIndex + 1
        if (nextIndex >= _uiState.value.learningItems.size) {
            Log.i("DrillVM", "Drill session finished.")
            _uiState.update { it.copy(currentIndex = -1, isFinished = true) }
            viewModelScope.launch {
                _eventFlow.emit(DrillUiEvent.ShowSessionFinishedDialog)
            }
        } else {
            Log.d("DrillVM", "Moving to next word at index: $nextIndex")
            _uiState.update { it.copy(currentIndex = nextIndex) }
        }
    }

    fun onWordSelectedFromDrawer(selectedWordId: Int) {
        // A word id that is not in the session gives -1, and the selection is ignored.
        val targetIndex = _uiState.value.learningItems.indexOfFirst { it.wordId == selectedWordId }
        if (targetIndex != -1) {
            _uiState.update { it.copy(currentIndex = targetIndex) }
        }
    }

    fun playAudioForWordById(wordId: Int) {
        viewModelScope.launch {
            // The word list is read when playback starts, so a call made before loading finishes
            // sees the state's initial list.
            playWordFromListUseCase(wordId, _uiState.value.allWordsInSession)
        }
    }
}
