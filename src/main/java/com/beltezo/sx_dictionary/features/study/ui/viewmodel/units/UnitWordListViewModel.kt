/*
 * Backs a unit word-list screen. It takes a course id from the navigation arguments, loads that
 * course's units, then loads and filters the words of the selected unit. Course data arrives as a
 * flow, and each emission selects the first unit and force-reloads its words into _unitWordsList.
 * applyFiltersAndSort turns that list into uiState.filteredWords and keeps or drops the list
 * highlight and the learning start. Filter and sort changes re-run that step on the cached raw
 * list without reloading. To leave the screen, prepareWordLearningRoute returns a route string to
 * its caller, and startDrillFor emits one on navigationEvent.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.units

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.audio.WordAudioManager
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.UnitWordUiState
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.WordFilter
import com.beltezo.sx_dictionary.features.study.domain.model.WordLearningError
import com.beltezo.sx_dictionary.features.study.domain.model.WordViewMode
import com.beltezo.sx_dictionary.features.study.domain.model.tts.CurrentTTSInfo
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSStatus
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadCourseAndUnitsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadUnitWordListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.FilterAndSortWordsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UnitWordListViewModel @Inject constructor(
    private val loadCourseAndUnitsUseCase: LoadCourseAndUnitsUseCase,
    private val loadUnitWordListUseCase: LoadUnitWordListUseCase,
    private val filterAndSortWordsUseCase: FilterAndSortWordsUseCase,
    private val speakTextUseCase: SpeakTextUseCase,
    private val authRepository: AuthRepository,
    private val wordAudioManager: WordAudioManager,
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle // Hilt 会提供这个
) : ViewModel() {

    // --- UI State ---
    private val _uiState = MutableStateFlow(UnitWordUiState())
    val uiState = _uiState.asStateFlow()

    // --- Internal State ---
    private val currentSubUserIdFlow: StateFlow<Int?> = authRepository.subUserId.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    /**
     * Unfiltered words of the selected unit and the only input of applyFiltersAndSort. It is
     * emptied whenever a unit load starts or fails, so filters never run on another unit's words.
     */
    private val _unitWordsList = MutableStateFlow<List<Word>>(emptyList())
    /**
     * Holds the word load in flight so that a newer load can cancel it first. Otherwise an older,
     * slower load could overwrite _unitWordsList after the newer one finishes.
     */
    private var wordLoadingJob: Job? = null // Job 用于管理单词加载

    // --- 一次性事件 ---
    private val _navigationEvent = MutableSharedFlow<String>() // 发送导航请求
    /**
     * Has no replay or buffer. Emit suspends until current collectors take the route, and a route
     * emitted while nothing collects is dropped rather than delivered later.
     */
    val navigationEvent = _navigationEvent.asSharedFlow()

    // --- TTS Flows ---
    val ttsStatus: StateFlow<TTSStatus> = speakTextUseCase.ttsStatus
    val currentTTSInfo: StateFlow<CurrentTTSInfo> = speakTextUseCase.currentTTSInfo

    init {
        // 1. 直接从 SavedStateHandle 获取 Course ID
        val initialCourseId = savedStateHandle.get<Int>("courseId")
        Log.i("UnitWordVM", "ViewModel init. Course ID from handle: $initialCourseId")

        if (initialCourseId != null && initialCourseId != -1) { // 检查无效值
            // --- 非空路径 ---
            Log.i("UnitWordVM", "Initializing with Course ID: $initialCourseId")
            _uiState.update { it.copy(courseId = initialCourseId) }
            loadInitialCourseAndUnits(initialCourseId) // 加载与课程相关的数据
        } else {
            // --- 空值错误路径 ---
            Log.e("UnitWordVM", "Initialization failed: Invalid or missing Course ID (${initialCourseId})")
            // No loading starts on this path, so isLoading is set false here and the screen shows
            // InvalidCourseInfo with an empty unit list.
            _uiState.update { it.copy(isLoading = false, error = WordLearningError.InvalidCourseInfo) }
        }

        // This collector keeps currentSubUserIdFlow subscribed for the life of viewModelScope, so
        // the WhileSubscribed timeout never stops it and its value stays current for
        // prepareWordLearningRoute. Until the repository's first value arrives, the flow reads
        // null.
        viewModelScope.launch {
            // `collect` 会订阅这个 StateFlow，只要 AuthRepository 里的值一变，这里就会立刻打印出来。
            currentSubUserIdFlow.collect { subUserId ->
                Log.i("UnitWordVM", "[OBSERVE] currentSubUserIdFlow collected: $subUserId")
            }
        }
    }

    // --- Public Functions for UI Actions ---

    // 准备跳转到学习界面 (由 UI 层调用)
    fun prepareWordLearningRoute(): String? {
        // Returns a full-study route, or null. A null result also stores MissingLearningInfo in
        // uiState so the screen can show what is missing. The words passed are the filtered list
        // in display order, not the whole unit.
        val currentState = _uiState.value
        val subUserId = currentSubUserIdFlow.value // <-- 直接从 StateFlow 获取最新值
        val courseId = currentState.courseId
        val unitId = currentState.selectedUnitId
        // An explicit learning start wins; otherwise the first displayed word is used. For
        // example, filtered ids [3, 7, 9] with no start set give startWordId 3. It stays null only
        // when the list is empty, which the check below rejects.
        val startWordId = currentState.selectedWordIdForLearning ?: currentState.filteredWords.firstOrNull()?.id
        val wordIdsToLearn = currentState.filteredWords.map { it.id }
        val currentUnit = currentState.units.find { it.lessonId == unitId }
        val unitName = currentUnit?.lessonName ?: "单元学习"

        Log.d("UnitWordListVM", "Preparing route. S:$subUserId, C:$courseId, U:$unitId, W:$startWordId, WordCount:${wordIdsToLearn.size}")

        // --- 严格检查 ---
        if (subUserId != null && courseId != null && unitId != null && wordIdsToLearn.isNotEmpty()) {
            val route = AppRoutes.Study.fullStudy(wordIdsToLearn, unitName, courseId, unitId, startWordId)
            Log.i("UnitWordListVM", "Route prepared successfully: $route")
            // 清除之前的准备错误
            if (currentState.error is WordLearningError.MissingLearningInfo) {
                _uiState.update { it.copy(error = null) }
            }
            return route // 返回 Route 字符串
        } else {
            // Appends each missing piece after a space, then trims the leading space. A null
            // sub-user with an empty word list gives "SubUser Words".
            val missingInfo = buildString { if(subUserId == null) append(" SubUser"); if(courseId == null) append(" Course"); if(unitId == null) append(" Unit"); if(wordIdsToLearn.isEmpty()) append(" Words") }.trim()
            Log.e("UnitWordListVM", "Cannot prepare navigation route: Missing IDs.$missingInfo")
            _uiState.update { it.copy(error = WordLearningError.MissingLearningInfo("无法开始学习: 缺少信息 ($missingInfo).")) }
            return null // 返回 null 表示无法导航
        }
    }

    // 开始特定模式的训练 (如拼写、四选一等，由 UI 层调用)
    fun startDrillFor(drillMode: LearningStep) {
        // Runs in a coroutine because emit is a suspend call. The state is read once at launch, so
        // changes made while this runs are not seen.
        viewModelScope.launch { // 使用协程以支持 emit
            Log.d("UnitWordListVM", "Attempting to start drill for LearningStep: ${drillMode.name}")
            val currentState = _uiState.value
            val wordsForDrill = currentState.filteredWords.map { it.id }

            if (wordsForDrill.isEmpty()) {
                Log.w("UnitWordListVM", "startDrillFor called, but there are no words to drill.")
                _uiState.update { it.copy(error = WordLearningError.GeneralError("当前列表没有可训练的单词")) }
                // The empty-list error shows for two seconds, then error is set to null outright.
                // Any error set elsewhere during that window is cleared as well.
                delay(2000)
                _uiState.update { it.copy(error = null) }; return@launch
            }

            val currentCourseId = currentState.courseId
            val currentUnitId = currentState.selectedUnitId

            // Unlike the full-study route, a drill does not need the sub-user id, only the course
            // and the unit.
            if (currentCourseId == null || currentUnitId == null) {
                Log.e("UnitWordListVM", "Cannot start drill: context is missing.")
                _uiState.update { it.copy(error = WordLearningError.MissingLearningInfo("缺少课程或单元信息")) }
                return@launch
            }

            val currentUnit = currentState.units.find { it.lessonId == currentUnitId };
            // The unit name falls back to "单元", then " - ", the drill's Chinese name and "训练" are
            // appended after it.
            val unitName = (currentUnit?.lessonName ?: "单元") + " - ${drillMode.chineseName}训练"

            // 使用 AppRoutes 的辅助方法生成路由
            val destinationRoute = AppRoutes.Study.drill(
                wordsForDrill,
                drillMode,
                unitName,
                currentCourseId,
                currentUnitId
            )

            Log.i("UnitWordListVM", "Start drill navigation event. Route: $destinationRoute")
            // Suspends until collectors have received the route; if none are collecting, the event
            // is lost.
            _navigationEvent.emit(destinationRoute) // 发送完整的路由
        }
    }

    // --- Internal Loading & Filtering Logic ---

    private fun loadInitialCourseAndUnits(courseId: Int) {
        Log.i("UnitWordVM", "loadInitialCourseAndUnits called for courseId: $courseId")
        _uiState.update { it.copy(isLoading = true, error = null) } // 开始加载课程，清除旧错误
        // The flow may emit more than once. Each emission re-selects the first unit and
        // force-reloads its words, so a unit the user picked in between is replaced.
        viewModelScope.launch {
            try {
                // UseCase 同时提供课程名和单元列表的 Flow
                loadCourseAndUnitsUseCase(courseId).collect { courseDetails ->
                    val firstUnitId = courseDetails.units.firstOrNull()?.lessonId
                    Log.i("UnitWordVM", "Course/Units loaded. Course: ${courseDetails.courseName}, Units: ${courseDetails.units.size}, First Unit ID: $firstUnitId")

                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            courseName = courseDetails.courseName ?: "Course $courseId", // 处理名称为空的情况
                            units = courseDetails.units,
                            selectedUnitId = firstUnitId
                        )
                    }
                    // 如果有单元，默认加载第一个单元的单词
                    if (firstUnitId != null) {
                        // selectedUnitId was just set to this id, so without forceReload the
                        // guards in loadWordsForUnit could treat the unit as already loading or
                        // loaded and skip it.
                        loadWordsForUnit(firstUnitId, forceReload = true)
                    } else {
                        Log.w("UnitWordVM", "Course $courseId contains no units.")
                        // With no units the selection stays null, so both route builders later
                        // report the unit as missing.
                        _uiState.update { it.copy(isWordsLoading = false, filteredWords = emptyList()) } // Ensure word list is empty
                    }
                }
            } catch (e: Exception) {
                Log.e("UnitWordVM", "Error loading initial course/units for ID $courseId", e)
                _uiState.update { it.copy(isLoading = false, error = WordLearningError.LoadCourseDataFailed) }
            }
        }
    }

    /**
     * Starts an async load of one unit's words and replaces any load in flight. Results go through
     * applyFiltersAndSort, which also ends the words-loading state.
     */
    private fun loadWordsForUnit(unitId: Long, forceReload: Boolean = false) {
        Log.i("UnitWordVM", "loadWordsForUnit called for unitId: $unitId, forceReload: $forceReload")
        val currentState = _uiState.value

        // 防止不必要的加载：如果同一单元已经在加载，或者ID未变且不强制刷新，且已有数据，则跳过
        if (currentState.isWordsLoading && !forceReload && currentState.selectedUnitId == unitId) return
        // The guard above stops a duplicate load of the unit already loading. This one reuses the
        // cached raw list when the same unit is asked for again, so only filtering re-runs.
        if (!forceReload && currentState.selectedUnitId == unitId && _unitWordsList.value.isNotEmpty()) {
            Log.d("UnitWordVM", "Unit $unitId words already loaded. Applying current filters.")
            applyFiltersAndSort()
            return
        }

        // The old job's CancellationException is rethrown below, so a cancelled load neither
        // writes its words nor sets LoadWordsFailed.
        wordLoadingJob?.cancel() // 取消上一个加载任务
        // 更新 UI 状态为加载中，并清除旧选区和错误
        _uiState.update { it.copy(isWordsLoading = true, error = null, selectedUnitId = unitId, filteredWords = emptyList()) }
        // Clearing happens before the launch, so the screen switches at once to an empty, loading
        // list.
        _unitWordsList.value = emptyList() // 清空内部原始列表缓存

        wordLoadingJob = viewModelScope.launch {
            try {
                // A null result is turned into an exception so it takes the same error path as a
                // failed fetch.
                val wordListResult = loadUnitWordListUseCase(unitId) // Use case 返回模型对象
                    ?: throw Exception("LoadUnitWordListUseCase returned null") // <-- 转换为异常

                Log.i("UnitWordVM", "Fetched ${wordListResult.words.size} raw words for unit $unitId.")
                _unitWordsList.value = wordListResult.words
                applyFiltersAndSort() // 加载完成后应用过滤和排序，isWordsLoading 也在其中清除
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation away from the generic handler below, which would
                // otherwise report it as a load error.
                throw e
            } catch (e: Exception) {
                Log.e("UnitWordVM", "Error loading words for unit $unitId", e)
                _unitWordsList.value = emptyList()
                _uiState.update { it.copy(isWordsLoading = false, filteredWords = emptyList(), error = WordLearningError.LoadWordsFailed) }
            }
        }
    }

    /**
     * Derives filteredWords from the cached raw list using the current filter and sort, then
     * checks both selections against the new list. It reads both flows once and runs
     * synchronously, so it must follow any update of _unitWordsList or of the filter or sort.
     */
    private fun applyFiltersAndSort() {
        // 从 StateFlows 获取参与计算的原始数据和筛选/排序参数
        val originalWords = _unitWordsList.value
        val currentUiState = _uiState.value // <-- 获取一次 uiState

        // 从 uiState 中提取参数和当前选中的ID
        val filter = currentUiState.currentWordFilter
        val sortAsc = currentUiState.sortOrderAscending
        // Two selections are kept: selectedWordIdInList is the highlighted row, and
        // selectedWordIdForLearning is where full study starts. The learning start is checked only
        // when the highlight is not found in the new list.
        var currentSelectedWordIdInList = currentUiState.selectedWordIdInList
        var currentSelectedWordIdForLearning = currentUiState.selectedWordIdForLearning

        Log.i("UnitWordVM", "applyFiltersAndSort called. Raw list size: ${originalWords.size}, Filter: ${currentUiState.currentWordFilter}, SortAsc: ${currentUiState.sortOrderAscending}")
        Log.d("UnitWordVM", "[ApplyFilterSort] Start. Filter: $filter, SortAsc: $sortAsc, RawSize: ${originalWords.size}, CurrentSel: $currentSelectedWordIdInList")

        // 执行过滤和排序
        val filteredAndSorted: List<Word> = filterAndSortWordsUseCase(
            words = originalWords,
            filter = filter,
            isAscending = sortAsc
        )
        Log.d("UnitWordVM", "[ApplyFilterSort] Processed list size: ${filteredAndSorted.size}")

        // --- 维护选择状态 ---
        val newFilteredCount = filteredAndSorted.size

        if (filteredAndSorted.isNotEmpty()) {
            // Example: highlight 5, learning start 8, new list ids [8, 9]. The index is -1, so the
            // highlight is cleared and 8 is kept; with list [9], both are cleared. A null
            // highlight also gives -1.
            val previousIndex = filteredAndSorted.indexOfFirst { it.id == currentSelectedWordIdInList }
            if (previousIndex == -1) { // 如果之前的选中项不在新列表中
                Log.d("UnitWordVM", "[ApplyFilterSort] Previous selection ${currentSelectedWordIdInList} not found in new list. Clearing list selection.")
                currentSelectedWordIdInList = null // 清除列表高亮
                if (filteredAndSorted.any { it.id == currentSelectedWordIdForLearning }) {
                    // 如果之前的学习起点还存在，保留它！单击单词只高亮，不设置学习起点。
                } else {
                    Log.d("UnitWordVM", "[ApplyFilterSort] Learning start word $currentSelectedWordIdForLearning also not in list. Clearing it.")
                    currentSelectedWordIdForLearning = null // 清除学习起点
                }
            } else {
                Log.v("UnitWordVM", "[ApplyFilterSort] Maintained selection: $currentSelectedWordIdInList at index $previousIndex")
            }
        } else {
            // 如果列表为空，清除所有选择
            currentSelectedWordIdInList = null
            currentSelectedWordIdForLearning = null
            Log.d("UnitWordVM", "[ApplyFilterSort] Processed list is empty. Clearing all selections.")
        }
        // --- 结束选择状态维护 ---

        // 更新 UI 状态
        _uiState.update {
            // Setting error to null here clears any error, including load and missing-info errors,
            // after each filter pass.
            it.copy(
                filteredWords = filteredAndSorted,
                selectedWordIdInList = currentSelectedWordIdInList,
                selectedWordIdForLearning = currentSelectedWordIdForLearning,
                isWordsLoading = false, // <-- 在这里清除加载状态
                error = null
            )
        }
        Log.d("UnitWordVM", "[ApplyFilterSort] State updated. Filtered count: $newFilteredCount, SelectedInList: $currentSelectedWordIdInList")
    }

    // --- Public Functions (被 UI ViewModel 代理调用) ---

    /** 当用户选择不同的单元时 */
    fun selectUnit(unitId: Long) {
        // Reselecting the current unit does nothing. A different id always gets past
        // loadWordsForUnit's guards, since they skip only for the unit already selected.
        if (_uiState.value.selectedUnitId != unitId) { // 避免重复加载
            loadWordsForUnit(unitId)
        } else {
            Log.d("UnitWordVM", "Unit $unitId already selected.")
        }
    }

    /** 当用户改变筛选条件时 */
    fun setWordFilter(filter: WordFilter) {
        if (_uiState.value.currentWordFilter == filter) return

        Log.i("UnitWordVM", "Setting filter to $filter")
        // isWordsLoading is set true here and cleared by applyFiltersAndSort in the same
        // synchronous call, so StateFlow collectors may only see the final state.
        _uiState.update { it.copy(currentWordFilter = filter, isWordsLoading = true) } // <-- 在这里设置加载状态
        applyFiltersAndSort()
    }

    /** 当用户改变排序方式时 */
    fun setSortOrder(ascending: Boolean?) {
        // sortOrderAscending is nullable, and null goes to the filter use case as is. Re-selecting
        // the current order, null included, does nothing.
        if (_uiState.value.sortOrderAscending == ascending) return

        Log.i("UnitWordVM", "Setting sort order ascending: $ascending")
        _uiState.update { it.copy(sortOrderAscending = ascending, isWordsLoading = true) } // <-- 在这里设置加载状态
        applyFiltersAndSort()
    }

    /** 当用户切换列表视图模式时 */
    fun setViewMode(viewMode: WordViewMode) {
        if (_uiState.value.currentWordViewMode != viewMode) {
            Log.d("UnitWordVM", "Setting view mode to $viewMode")
            _uiState.update { it.copy(currentWordViewMode = viewMode) }
        }
    }

    /** 当用户点击列表中的单词时 (播放音频，更新列表选中项) */
    fun handleWordClick(wordId: Int) {
        Log.d("UnitWordVM", "Handling click for wordId: $wordId")
        // Both branches play the word's audio without waiting, but only a new word changes the
        // highlight. Neither branch changes the learning start, so clicking never moves where full
        // study begins.
        if (_uiState.value.selectedWordIdInList == wordId) {
            wordAudioManager.playWordNonWaiting(wordId)
            Log.v("UnitWordVM", "Re-clicked selected word $wordId.")
        } else {
            // 单击：只更新高亮
            _uiState.update { it.copy(selectedWordIdInList = wordId) } // 更新列表选中项
            // 播放音频
            wordAudioManager.playWordNonWaiting(wordId)
        }
    }

    /** 帮助函数，手动设置学习起点 (如果需要独立于单击) */
    fun setWordIdForLearningStart(wordId: Int) {
        Log.i("UnitWordVM", "Setting word ID for learning start: $wordId")
        // The learning start is independent of the highlight. applyFiltersAndSort clears it once
        // the word leaves the filtered list and the highlight is gone too.
        if (_uiState.value.selectedWordIdForLearning != wordId) {
            _uiState.update { it.copy(selectedWordIdForLearning = wordId) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the word load in flight; the other coroutines here end with viewModelScope.
        wordLoadingJob?.cancel()
        Log.i("UnitWordViewModel", "ViewModel cleared.")
    }
}
