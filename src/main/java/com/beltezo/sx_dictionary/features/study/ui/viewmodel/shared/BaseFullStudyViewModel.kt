/*
 * Runs a study session in which words pass one at a time through a fixed sequence of learning
 * steps, and subclasses supply how the session starts. setupInitialState loads the words and fills
 * the single FullStudyUiState flow with the queue, the current word, the current step and a cycle
 * id. UI events then move the step forward or back, or end the current word's cycle. Every cycle
 * ending goes through one guarded path: it asks CheckCycleSuccessUseCase for the result, emits it
 * for a summary, waits a transition delay, then pops the queue and re-queues the word on failure.
 * While that path runs, an AtomicBoolean shared by the handlers blocks step advances and further
 * cycle endings.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.config.StudyIntensity
import com.beltezo.sx_dictionary.features.study.config.StudyParameterStore
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.ActivityCompletionInfo
import java.util.concurrent.atomic.AtomicBoolean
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

/**
 * The UI reads all its state from uiState, and subclasses write it through the protected _uiState
 * and the protected helpers below.
 */
abstract class BaseFullStudyViewModel(
    protected val authRepository: AuthRepository,
    protected val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    protected val toggleWordFavoriteUseCase: ToggleWordFavoriteUseCase,
    protected val playWordFromListUseCase: PlayWordFromListUseCase,
    protected val checkCycleSuccessUseCase: CheckCycleSuccessUseCase,
    protected val learningPlanRepository: LearningPlanRepository
) : ViewModel() {

    protected val _uiState = MutableStateFlow(FullStudyUiState())
    val uiState: StateFlow<FullStudyUiState> = _uiState.asStateFlow()
    // 并发锁。用于防止因用户快速操作导致 onWordCycleFinished 被重复调用。
    //    - AtomicBoolean 是一个线程安全的布尔值。
    private val isProcessingCycle = AtomicBoolean(false)
    /**
     * Emits whether the finished cycle succeeded. There is no replay or buffer, so emit suspends
     * until current collectors take the value, and a value emitted with no collector is lost.
     */
    private val _requestCycleSummaryEvent = MutableSharedFlow<Boolean>() // 发射 cycleWasSuccessful 状态
    val requestCycleSummaryEvent: SharedFlow<Boolean> = _requestCycleSummaryEvent.asSharedFlow()
    /**
     * Position in this list decides navigation: onNextStep and onActivityCompleted advance to the
     * following entry, and finishing SPELL, the last entry, ends the word's cycle.
     */
    protected val stepOrder = listOf(
        LearningStep.LEARN, LearningStep.READ, LearningStep.PRACTICE,
        LearningStep.BREAKDOWN, LearningStep.PHON_SPELL, LearningStep.SPELL
    )

    // --- 状态跟踪 ---
    //    - 内存中的 Map，用于追踪每个单词在当前会话中的循环次数。
    protected val repetitionCounter = mutableMapOf<Int, Int>()
    /**
     * Compared with how many copies of a word the queue holds when it fails, the finished copy
     * included. At 3 or more, the word is favorited instead of getting the early re-insertion.
     */
    private val MAX_REPETITIONS = 3
    /**
     * Bounds for the random index, counted from the new queue head, at which a failed word is
     * re-inserted. The index is capped at the queue length.
     */
    private val RELEARN_INSERT_OFFSET_MIN = 2
    private val RELEARN_INSERT_OFFSET_MAX = 4
    /**
     * Called by restart to rebuild the session from the start.
     */
    abstract fun initializeSession()

    // 通用的初始化逻辑
    //    - setupInitialState 是编排核心学习流程状态的中心。
    //    - 在初始化时，为每个待学习的单词在 repetitionCounter Map 中设置初始值为 1。
    protected fun setupInitialState(
        wordIds: List<Int>,
        startWordId: Int?,
        sessionName: String,
        courseId: Int?,
        unitId: Long?,
        isPlanMode: Boolean
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                // An empty list ends the session at once, before any login lookup or loading, so
                // the UI sees isFinished rather than an error.
                if (wordIds.isEmpty()) {
                    _uiState.update { it.copy(isLoading = false, isFinished = true) }
                    return@launch
                }

                // Only the flow's first value is read. A missing sub-user throws, and the catch
                // below turns that into an error message.
                val subUserId = authRepository.subUserId.firstOrNull() ?: throw IllegalStateException("用户未登录")

                // 为每个单词在 Map 中设置初始循环次数为 1
                repetitionCounter.clear()
                val learningItems = wordIds.map {
                    repetitionCounter[it] = 1
                    LearningItem(
                        wordId = it,
                        subUserId = subUserId,
                        courseId = courseId,
                        unitId = unitId,
                        isTrackable = courseId != null
                    )
                }

                // Falls back to the first word when startWordId is null or not among wordIds. The
                // queue itself keeps the order of wordIds.
                val firstItem = learningItems.find { it.wordId == startWordId } ?: learningItems.first()

                val wordEntities = loadWordsByIdsUseCase(wordIds)
                // Plans are looked up only for course sessions, so currentPlan is null otherwise.
                val existingPlan = if (courseId != null) learningPlanRepository.getExistingPlan(subUserId, courseId) else null

                // The id joins the time in milliseconds and the word id with an underscore, so
                // each pass of a repeated word gets its own id.
                val cycleId = "${System.currentTimeMillis()}_${firstItem.wordId}"

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        sessionName = sessionName,
                        learningQueue = learningItems,
                        allWordsInSession = wordEntities,
                        currentItem = firstItem,
                        currentStep = stepOrder.first(),
                        isFinished = false,
                        error = null,
                        currentCycleId = cycleId,
                        isPlanMode = isPlanMode,
                        initialTotalWords = wordIds.size,
                        currentPlan = existingPlan
                    )
                }
            } catch (e: Exception) {
                // Failures in the login lookup, word loading or plan lookup all end here, with
                // loading cleared and the message stored in error.
                Log.e("BaseFullStudyVM", "Initialization failed", e)
                _uiState.update { it.copy(isLoading = false, error = "加载学习内容失败: ${e.message}") }
            }
        }
    }

    // 核心的循环完成逻辑
    //    - 利用 CheckCycleSuccessUseCase 来决策本轮是否成功。
    //    - 此方法是两个 ViewModel 实现“完全一致”的学习流程的核心。
    private fun onWordCycleFinished(
        finishedItem: LearningItem,
        wasCompletedSuccessfully: Boolean?
    ) {
        // 使用 isProcessingCycle 作为“门卫”
        // compareAndSet(false, true) 是一个原子操作：
        // - 它会检查当前值是否为 false。
        // - 如果是，它会将其设置为 true，并返回 true，允许代码继续执行。
        // - 如果不是 (说明已经有其他协程正在执行)，它会返回 false，我们就在此处直接返回。
        if (!isProcessingCycle.compareAndSet(false, true)) {
            // A second ending, for example a tap on next while the last activity completes, is
            // dropped rather than queued.
            Log.w("StudyFlowLog", "CONCURRENCY_BLOCKED: onWordCycleFinished is already running.")
            return
        }
        viewModelScope.launch {
            try {
                val studyConfig = StudyConfig.fromIntensity(StudyIntensity.STANDARD)
                // Without a cycle id the coroutine returns early and the queue is left unchanged.
                // The finally block still clears the guard.
                val currentCycleId = _uiState.value.currentCycleId ?: return@launch
                // wasCompletedSuccessfully is null when the user skips, which leaves the decision
                // to the use case under the standard intensity config.
                val cycleWasSuccessful: Boolean = checkCycleSuccessUseCase(currentCycleId, wasCompletedSuccessfully, studyConfig)
                _requestCycleSummaryEvent.emit(cycleWasSuccessful)
                // The guard stays set during this wait, so onNextStep, onActivityCompleted and
                // other cycle endings are ignored until the queue has advanced.
                delay(StudyParameterStore.TRANSITION_DELAY_MS)

                _uiState.update { currentState ->

                    val originalFullQueue = currentState.learningQueue
                    // Removes the queue head as the finished word, so [A,B,C] becomes [B,C].
                    var nextQueue = originalFullQueue.drop(1)

                    if (!cycleWasSuccessful) {
                        nextQueue = handleRelearningLogic(finishedItem, nextQueue, originalFullQueue)
                    }

                    val nextItem = nextQueue.firstOrNull()

                    val nextCycleId = nextItem?.let {
                        "${System.currentTimeMillis()}_${it.wordId}"
                    }

                    // Each new word starts at LEARN. When the queue runs out, the step is kept,
                    // isFinished becomes true and currentCycleId becomes null.
                    currentState.copy(
                        learningQueue = nextQueue,
                        currentItem = nextItem,
                        currentStep = if (nextItem != null) LearningStep.LEARN else currentState.currentStep,
                        isFinished = nextItem == null,
                        currentCycleId = nextCycleId
                    )
                }
            }
            finally {
                // 重置“门卫”，允许下一个循环开始处理
                isProcessingCycle.set(false)

            }

        }
    }
    /**
     * 辅助方法：处理重学逻辑。
     * 它不修改任何状态，只返回一个新的队列。
     */
    private fun handleRelearningLogic(
        itemToRelearn: LearningItem,
        restOfTheQueue: List<LearningItem>,
        originalFullQueue: List<LearningItem>
    ): List<LearningItem> {
        // Counts the copies of the word before the head was dropped. A word that fails the first
        // time and occurs once gives 1.
        val totalAttempts = originalFullQueue.count { it.wordId == itemToRelearn.wordId }
        val newQueue = restOfTheQueue.toMutableList()

        if (totalAttempts < MAX_REPETITIONS) {
            // Example: failed word A with the rest [B,C,D,E] and a random 3 gives [B,C,D,A,E].
            // With a one-item rest, the index is capped at 1.
            val insertionIndex = (RELEARN_INSERT_OFFSET_MIN..RELEARN_INSERT_OFFSET_MAX).random().coerceAtMost(newQueue.size)
            newQueue.add(insertionIndex, itemToRelearn)
        } else {
            autoFavoriteWordOnMaxRepetitions(itemToRelearn)
        }
        // This append runs in both branches. Below the limit, the example grows to [B,C,D,A,E,A].
        // At the limit, the word only goes to the end.
        newQueue.add(itemToRelearn)
        return newQueue.toList()
    }

    // 自动收藏逻辑：达到最大重复次数的可追踪单词会被加入收藏
    private fun autoFavoriteWordOnMaxRepetitions(item: LearningItem) {
        val courseId = item.courseId // 从 item 中获取 courseId
        // Only trackable items with a course id are favorited. The call runs in its own coroutine,
        // so a failure is logged and does not affect the queue update.
        if (item.isTrackable && courseId != null) {
            viewModelScope.launch {
                try {
                    toggleWordFavoriteUseCase(item.subUserId, courseId, item.wordId, true)
                } catch (e: Exception) {
                    Log.e("BaseFullStudyVM", "Auto-favorite failed", e)
                }
            }
        }
    }
    /**
     * Passing null lets CheckCycleSuccessUseCase decide the outcome on its own. Nothing happens
     * when no word is current.
     */
    fun onUserRequestsNextWord() {
        _uiState.value.currentItem?.let { onWordCycleFinished(it, wasCompletedSuccessfully = null) }
    }

    // 2. 活动完成事件 (e.g., Learn, Practice, Read, Breakdown)
    fun onActivityCompleted(completionInfo: ActivityCompletionInfo) {
        // 只有在活动成功时才推进流程
        if (completionInfo.wasSuccessful) {
            // 如果循环已经由其他事件（如 onUserRequestsNextWord）结束了，
            // 那么就不应该再处理活动完成的事件。
            if (isProcessingCycle.get()) {
                return
            }

            // An activity missing from stepOrder gives -1 and takes the else branch, which ends
            // the cycle as successful, just as the last step does.
            val currentIndex = stepOrder.indexOf(completionInfo.activity)
            val isLastActivityInSequence = currentIndex == stepOrder.size - 1

            if (currentIndex != -1 && !isLastActivityInSequence) {
                // --- 不是最后一个活动 ---
                // 流程：延迟 -> 切换到下一个步骤
                viewModelScope.launch {
                    delay(StudyParameterStore.TRANSITION_DELAY_MS)
                    // The next step comes from the completed activity, not from the state after
                    // the delay, so a manual step change made during the wait is overwritten.
                    _uiState.update { it.copy(currentStep = stepOrder[currentIndex + 1]) }
                }
            } else {
                // --- 是最后一个活动 (或未找到当前步骤) ---
                // 流程：直接调用处理循环结束的逻辑。
                _uiState.value.currentItem?.let { onWordCycleFinished(it, wasCompletedSuccessfully = true) }
            }
        }
        // 如果 wasSuccessful 为 false，则不执行任何操作
    }

    // 3. “认识”/“不认识”按钮事件
    fun onUserEndsWordCycle(treatAsSuccessful: Boolean) {
        _uiState.value.currentItem?.let { onWordCycleFinished(it, wasCompletedSuccessfully = treatAsSuccessful) }
    }

    // 流程控制方法
    //    - 在切换到下一步之前有 1 秒的延迟。
    //    - onNextStep 供 UI 的前进按钮调用。
    fun onNextStep() {
        // 【守卫】防止与 onWordCycleFinished 的执行产生竞态条件。
        // 如果学习轮次已经结束（正在结算），就不应该响应任何流程控制。
        if (isProcessingCycle.get()) {
            return
        }

        // A current step missing from stepOrder gives -1, which passes the check below and moves
        // the session to LEARN.
        val currentIndex = stepOrder.indexOf(_uiState.value.currentStep)

        // 根据当前是否为最后一步进行决策
        if (currentIndex < stepOrder.size - 1) {
            // --- 不是最后一步 ---
            // 流程：延迟 -> 切换到下一个步骤

            viewModelScope.launch {
                delay(StudyParameterStore.TRANSITION_DELAY_MS) // 在切换前等待 1 秒
                _uiState.update { it.copy(currentStep = stepOrder[currentIndex + 1]) }
            }
        } else {
            // --- 是最后一步 ---
            // 流程：立即结束循环，延迟由 onWordCycleFinished 内部处理。
            _uiState.value.currentItem?.let { onWordCycleFinished(it, wasCompletedSuccessfully = true) }
        }
    }

    /**
     * Has no guard, so stepping back works even while a cycle is being settled. Nothing happens at
     * LEARN.
     */
    fun onPreviousStep() {
            val currentIndex = stepOrder.indexOf(_uiState.value.currentStep)
            if (currentIndex > 0) {
                _uiState.update { it.copy(currentStep = stepOrder[currentIndex - 1]) }
            }

    }
    /**
     * Jumps straight to any step with no delay and no guard. Selecting the current step leaves the
     * state untouched.
     */
    fun onStepSelected(step: LearningStep) { if (_uiState.value.currentStep != step) _uiState.update { it.copy(currentStep = step) } }

    // --- 按 ID 播放单词音频 ---
    fun playAudioForWordById(wordId: Int) { viewModelScope.launch { playWordFromListUseCase(wordId, _uiState.value.allWordsInSession) } }

    /**
     * Delegates to the subclass's initializeSession without touching the guard or the flows here.
     */
    fun restart() {
        // 重新初始化会话
        initializeSession()
    }
}
