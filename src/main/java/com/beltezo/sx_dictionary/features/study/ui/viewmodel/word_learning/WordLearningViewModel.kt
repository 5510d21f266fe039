package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.audio.WordAudioManager
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.domain.model.DisplayContext
import com.beltezo.sx_dictionary.features.study.domain.model.FeedbackState
import com.beltezo.sx_dictionary.features.study.domain.model.LearnDisplayMode
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.domain.model.LearningItem
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.ProgressUpdatePolicy
import com.beltezo.sx_dictionary.features.study.domain.model.ScoringModeConfig
import com.beltezo.sx_dictionary.features.study.domain.model.SelectionState
import com.beltezo.sx_dictionary.features.study.domain.model.StepStatus
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.domain.model.WordFilter
import com.beltezo.sx_dictionary.features.study.domain.model.WordLearningUiState
import com.beltezo.sx_dictionary.features.study.domain.model.read.RawResponse
import com.beltezo.sx_dictionary.features.study.domain.model.read.SoeSentenceResult
import com.beltezo.sx_dictionary.features.study.domain.model.tencent.TAIAuthResponse
import com.beltezo.sx_dictionary.features.study.domain.model.tts.CurrentTTSInfo
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSStatus
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordAudioUrlUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadWordDetailsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.WordDetailsResult
import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GeneratePracticeOptionsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.SummarizeWordCycleUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.CancelOralEvaluationUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.StartOralEvaluationUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.StopOralEvaluationUseCase
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.listener.TAIListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.DataOutputStream
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the learning flow of a single word, step-by-step.
 *
 * This class is the core of the word learning experience. It loads word details,
 * tracks the current learning step (LEARN, SPELL, etc.), manages transient states
 * (like selected spelling letters or input feedback), and handles audio playback
 * and pronunciation evaluation.
 *
 * It reports its completion status through [activityCompletedEvent].
 *
 * @property loadWordDetailsUseCase Use case for fetching all necessary details of a word.
 * @property generatePracticeOptionsUseCase Use case for creating choices for multiple-choice steps.
 * @property toggleWordFavoriteUseCase Use case for marking a word as a favorite.
 * @property updateWordProgressUseCase Use case to update persistent learning progress (e.g., average score, last status).
 * @property getWordAudioUrlUseCase Use case for retrieving the remote audio URL for a word.
 * @property wordAudioManager Manages audio playback and pronunciation sequences.
 * @property taiCredentialsRepository Repository for obtaining Tencent AI (TAI) credentials for SOE.
 * @property startOralEvaluationUseCase Use case to initiate the SOE process.
 * @property stopOralEvaluationUseCase Use case to stop the ongoing SOE recording and trigger evaluation.
 * @property cancelOralEvaluationUseCase Use case to cancel the ongoing SOE recording without evaluation.
 * @property context Application context.
 * @property speakTextUseCase Use case for text-to-speech.
 * @property loadWordsByIdsUseCase Use case for fetching full word details for a list of IDs.
 */
@HiltViewModel
class WordLearningViewModel @Inject constructor(
    internal val loadWordDetailsUseCase: LoadWordDetailsUseCase,
    internal val generatePracticeOptionsUseCase: GeneratePracticeOptionsUseCase,
    internal val toggleWordFavoriteUseCase: ToggleWordFavoriteUseCase,
    internal val updateWordProgressUseCase: UpdateWordProgressUseCase,
    internal val getWordAudioUrlUseCase: GetWordAudioUrlUseCase,
    internal val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    internal val learningPlanRepository: LearningPlanRepository,
    internal val startOralEvaluationUseCase: StartOralEvaluationUseCase,
    internal val stopOralEvaluationUseCase: StopOralEvaluationUseCase,
    internal val cancelOralEvaluationUseCase: CancelOralEvaluationUseCase,
    internal val wordAudioManager: WordAudioManager,
    internal val taiCredentialsRepository: TaiCredentialsRepository,
    @ApplicationContext internal val context: Context,
    internal val speakTextUseCase: SpeakTextUseCase,
    internal val statsRepository: StudentLearningStatsRepository,
    internal val summarizeWordCycleUseCase: SummarizeWordCycleUseCase
) : ViewModel() {

    // One-shot navigation events
    private val _userNavigationIntent = MutableSharedFlow<UserNavigationIntent>(replay = 0)
    val userNavigationIntent = _userNavigationIntent.asSharedFlow()
    // --- State Management ---
    internal val _uiState = MutableStateFlow(WordLearningUiState())
    val uiState: StateFlow<WordLearningUiState> = _uiState.asStateFlow()
    internal val _activityCompletedEvent = MutableSharedFlow<ActivityCompletionInfo>()
    val activityCompletedEvent = _activityCompletedEvent.asSharedFlow()

    private val instanceId = UUID.randomUUID().toString().substring(0, 8)
    // --- Session Context ---
    internal var sessionSubUserId: Int = -1
    internal var sessionCourseId: Int = -1
    /** The scoring configuration, derived from the learning difficulty (currently always NORMAL). */
    internal val currentLearningConfig: ScoringModeConfig
        get() = ScoringModeConfig.fromDifficulty(LearningDifficulty.NORMAL)
    internal var currentLearningItem: LearningItem? = null
    internal var currentConfig: StudyConfig? = null
    internal var currentWordCycleId: String? = null
    internal var progressUpdatePolicy: ProgressUpdatePolicy = ProgressUpdatePolicy.NONE
    /**
     * Skips the current word.
     */
    fun onSkipButtonClicked() {
        val duration = stopAndGetDuration()
        Log.d("CALL_CHAIN", ">>> [STEP 1] onSkipButtonClicked in ViewModel - EMITTING SkipCurrentWord INTENT")
        viewModelScope.launch {
            _userNavigationIntent.emit(UserNavigationIntent.SkipCurrentWord(duration))
        }
    }

    /**
     * Confirms completion and moves to the next word.
     */
    fun onNextWordButtonClicked() {
        val duration = stopAndGetDuration()
        Log.d("CALL_CHAIN", ">>> [STEP 1] onNextWordButtonClicked in ViewModel - EMITTING AcknowledgeAndGoToNextWord INTENT")
        viewModelScope.launch {
            _userNavigationIntent.emit(UserNavigationIntent.AcknowledgeAndGoToNextWord(duration))
        }
    }

    internal var isAudioSequenceRunning: Boolean = false
    internal var wordLoadingJob: Job? = null
    internal var spellConfirmJob: Job? = null // onSpellConfirm's check, until its feedback delay ends
    companion object {
        const val TAG = "WordLearningVM"
    }

    /**
     * Called by the UI when the user selects a new filter from the dropdown.
     */
    fun onFilterChanged(newFilter: WordFilter) {
        viewModelScope.launch {
            _listManagementIntent.emit(ListManagementIntent.FilterChanged(newFilter))
        }
    }

    /**
     * Called by the UI when the user toggles the sort button.
     */
    fun onSortOrderChanged(isAscending: Boolean) {
        viewModelScope.launch {
            _listManagementIntent.emit(ListManagementIntent.SortOrderChanged(isAscending))
        }
    }
    // --- Timer for time spent on word ---
    /** The total active duration tracked so far for the current word/step. */
    private var accumulatedDurationMillis: Long = 0L
    /** The timestamp when the timer was last started or resumed. 0 if paused. */
    private var timerStartTimeMillis: Long = 0L

    /**
     * Resumes the timer. If already running, this is a no-op.
     * It records the current time as the start time for the current active interval.
     */
    internal fun resumeTimer() {
        if (timerStartTimeMillis == 0L) { // Only start if it's not already running
            timerStartTimeMillis = System.currentTimeMillis()
            Log.e("TIMER_DEBUG", "▶️ TIMER RESUMED at: $timerStartTimeMillis. Accumulated was: $accumulatedDurationMillis")
        }
    }

    /**
     * Pauses the timer. If already paused, this is a no-op.
     * It calculates the duration of the last interval and adds it to the total.
     */
    internal fun pauseTimer() {
        if (timerStartTimeMillis > 0L) { // Only pause if it's currently running
            val durationOfThisInterval = System.currentTimeMillis() - timerStartTimeMillis
            accumulatedDurationMillis += durationOfThisInterval
            timerStartTimeMillis = 0L // Mark as paused
        }
    }

    /**
     * Pauses the timer and returns the total accumulated duration.
     * @return The total accumulated duration in milliseconds.
     */
    internal fun stopAndGetDuration(): Long {
        pauseTimer() // Make sure we account for the last running interval
        return accumulatedDurationMillis
    }

    /**
     * Completely resets the timer state and starts it fresh.
     */
    internal fun resetAndStartTimer() {
        timerStartTimeMillis = System.currentTimeMillis()
        accumulatedDurationMillis = 0L
        Log.e("TIMER_DEBUG", "🔄▶️ TIMER RESET AND STARTED at: $timerStartTimeMillis")
    }

    private fun listenToActivityCompletion() {
        viewModelScope.launch {
            activityCompletedEvent.onEach { info ->
                Log.d("StudyFlowLog", "ACTIVITY_RECEIVED: VM for word ${info.wordId} received result. Step=${info.activity}, Success=${info.wasSuccessful}, Duration=${info.durationMillis}ms")
            }.collect(ActivityCompletionCollector)
        }
    }


    /**
     * Displays the details for the given [LearningItem].
     * 这是 ViewModel 的主要入口，用于设置一个新的学习会话。
     */
    fun displayLearningItem(
        item: LearningItem,
        word: Word,
        displayContext: DisplayContext,
        config: StudyConfig,
        policy: ProgressUpdatePolicy,
        cycleId: String?,
        initialStep: LearningStep = LearningStep.LEARN
    ) {
        Log.i(TAG, "COMMAND RECEIVED: Display item for word '${word.text}${item.wordId})")

        this.currentLearningItem = item
        this.currentConfig = config
        this.progressUpdatePolicy = policy
        this.currentWordCycleId = cycleId

        // Word already loaded: only update the display context and switch step
        if (_uiState.value.currentWordId == item.wordId && (wordLoadingJob == null || !wordLoadingJob!!.isActive)) {
            Log.d(TAG, "Word ${item.wordId} already loaded. Switching step to $initialStep.")
            _uiState.update { currentState ->
                currentState.copy(
                    currentWordDisplayIndex = displayContext.displayIndex,
                    totalWordsInUnit = displayContext.totalInList,
                    lessonName = displayContext.sessionName
                )
            }
            switchToStep(initialStep)
            return
        }

        loadWordDetails(item, word, displayContext, initialStep)
    }

    override fun onCleared() {
        super.onCleared()
        // Giải phóng bộ điều khiển SDK TAI nếu nó đã được khởi tạo.
        taiOralController?.release()
        taiOralController = null
        startOralEvaluationUseCase.releaseController()
        Log.d(TAG, "ViewModel onCleared. Releasing WordAudioManager...")
        Log.d(TAG, "WordAudioManager released.")
    }

    // --- Step Management ---

    private fun prepareAndSetStep(step: LearningStep) {
        _uiState.update { it.copy(currentStep = step) }
        updateStepStatus(step, StepStatus.CURRENT)
        prepareDataForStep(step)
    }

    /**
     * Sets the display mode for the Learn step.
     */
    fun onSwitchDisplayMode(newMode: LearnDisplayMode) {
        _uiState.update { it.copy(learnDisplayMode = newMode) }
    }

    /**
     * Called when user selects a step in the top bar (Facade method).
     */
    fun switchToStep(step: LearningStep) {
        if (_uiState.value.currentWordData == null || _uiState.value.isLoading) {
            Log.w(TAG, "Cannot switch to step '$step': No word loaded or currently loading.")
            return
        }
        // Mỗi lần chuyển bước, timer bắt đầu đếm lại từ 0.
        resetAndStartTimer()
        resumeTimer()

        val currentWord = _uiState.value.currentWordData?.word
        Log.d(TAG, "Switching to step: '$step' for current word '$currentWord'.")

        _uiState.update {
            it.copy(
                currentStep = step,
            )
        }

        updateStepStatus(step, StepStatus.CURRENT)
        prepareDataForStep(step)
    }

    // --- Data Loading & Preparation (Private Helpers) ---

    /**
     * Loads all necessary data for the given item and then prepares the target step.
     */
    private fun loadWordDetails(itemToLoad: LearningItem, wordToLoad: Word, displayContext: DisplayContext, onCompleteGoToStep: LearningStep) {
        wordLoadingJob?.cancel()
        wordAudioManager.stopCurrentSequence("Loading new word: ${wordToLoad.text}")

        val wordId = itemToLoad.wordId
        val subUserId = itemToLoad.subUserId
        val courseId = itemToLoad.courseId // Can be null
        val unitId = itemToLoad.unitId
        Log.d(TAG, "Starting loadWordDetails for item: $itemToLoad")
        _uiState.update {
            it.copy(
                isLoading = true, error = null,
                currentWordData = null
            )
        }
        wordLoadingJob = viewModelScope.launch {
            try {
                val detailsResult = loadWordDetailsUseCase(wordId, subUserId, courseId ?: -1, unitId)
                val wordDto = detailsResult?.dto ?: throw IllegalStateException("Critical DTO is null after loading details.")
                val wordStatus = if (!itemToLoad.isTrackable) {
                    null
                } else {
                    // Only trackable items (with a course) have a stored status
                    learningPlanRepository.getWordStatusSingle(subUserId, courseId!!, wordId)
                }
                val displayData = mapToDisplayData(wordToLoad, detailsResult)
                val practiceOptions = generatePracticeOptionsUseCase(wordDto)

                // Whitespace stays pre-filled, every other slot starts empty
                val initialKeyboardState: List<Char?> = displayData.word.mapIndexed { _, char ->
                    if (char.isWhitespace()) char else null
                }
                val initialUsedButtons: Set<Char> = displayData.word.lowercase(Locale.ROOT).filter { !it.isWhitespace() }.toSet()

                // 所有步骤的初始状态都是 TODO
                val initialProgress = stepOrder.associateWith { StepStatus.TODO }.toMutableMap()
                // 只将目标步骤设置为 CURRENT
                initialProgress[onCompleteGoToStep] = StepStatus.CURRENT
                Log.i(TAG, "New learning cycle started for word ${wordToLoad.text}. Cycle ID: $currentWordCycleId")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        isProgressTrackable = itemToLoad.isTrackable,
                        currentWordId = itemToLoad.wordId,
                        currentWordData = displayData,
                        wordStatus = wordStatus,
                        currentStep = onCompleteGoToStep,
                        stepProgress = initialProgress.toMap(),
                        currentLearningMode = displayContext.learningMode,
                        practiceOptions = practiceOptions,
                        spellCurrentArrangement = List(displayData.splitWordParts.size) { "" },
                        spellWordPartsChoices = displayData.splitWordParts.shuffled(),
                        spellInputFillState = initialKeyboardState,
                        allowedSpellChars = initialUsedButtons,
                        spellInputText = "",
                        breakdownFeedbackState = FeedbackState.None,
                        spellFeedbackState = FeedbackState.None,
                        currentWordDisplayIndex = displayContext.displayIndex,
                        totalWordsInUnit = displayContext.totalInList,
                        displayedWordsCount = displayContext.totalInList,
                        lessonName = displayContext.sessionName,
                        latestEvaluationResult = null,
                        oralEvaluationError = null,
                        lastUserRecordingPath = null,
                        evaluationDisplayLog = ""
                    )
                }
                // 新单词的计时从 0 开始，与 switchToStep 相同
                resetAndStartTimer()
                // 在状态设置好之后，再调用它来准备音频等数据
                prepareDataForStep(onCompleteGoToStep)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, "Error loading word details for word ID $wordId", e)
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = context.getString(R.string.error_loading_word_details)
                    )
                }
            }
        }
    }

    private fun mapWordAndDtoToDisplayData(word: Word, wordDTO: DetailedWordDTOWithIndexes, examplesDTO: List<ExampleDTO>, fullWordAudioUrl: String?): WordDisplayData {
        val pron = word.pronunciation.takeIf { !it.isNullOrBlank() } ?: context.getString(R.string.no_pronunciation_available)
        val def = word.definitions.joinToString(";") { if (it.partOfSpeech.isNullOrEmpty() || it.partOfSpeech == "?") it.meaning else "${it.partOfSpeech} ${it.meaning}" }.ifEmpty { context.getString(R.string.no_definition_available) }
        val splitParts = word.splitWord.split('-').filter { it.isNotEmpty() }
        Log.v(TAG, "mapWordAndDtoToDisplayData: word.splitWord = ${word.splitWord}, splitParts = $splitParts")
        return WordDisplayData(
            wordId = word.id, word = word.text, pronunciation = pron, definition = def,
            audioUrl = fullWordAudioUrl, exampleSentences = examplesDTO, splitWordParts = splitParts,
            splitUkPhoneticParts = word.ukPhoneticParts, splitUsPhoneticParts = word.usPhoneticParts, fullDetails = wordDTO
        )
    }

    /**
     * Prepares the UI state (and audio) for the given learning step.
     */
    private fun prepareDataForStep(step: LearningStep) {
        Log.d(TAG, "Preparing data for step: ${step}")
        // 1. 重置所有步骤共享的反馈状态
        _uiState.update {
            it.copy(
                breakdownFeedbackState = FeedbackState.None,
                spellFeedbackState = FeedbackState.None
            )
        }

        val currentWord = _uiState.value.currentWordData
        if (currentWord == null) {
            Log.w(TAG, "Cannot prepare data for step $step: currentWordData is null.")
            updateStepStatus(step, StepStatus.FAILED)
            _uiState.update { it.copy(error = context.getString(R.string.word_data_missing_for_step, step.name)) }
            viewModelScope.launch { delay(3000); _uiState.update { it.copy(error = null) } }
            return
        }
        when (step) {
            LearningStep.LEARN,LearningStep.READ -> {
                playCurrentWordAudioWithFallback()
            }
            LearningStep.PRACTICE -> {
                // --- Chuẩn bị cho bước PRACTICE (Trắc nghiệm) ---
                playCurrentWordAudioWithFallback()
                // Clear any previous selection on the options
                val cleanOptions = _uiState.value.practiceOptions.map { it.copy(selectionState = SelectionState.NONE) }
                _uiState.update { it.copy(practiceOptions = cleanOptions) }
                Log.d(TAG, "Reset practice option selection state.")
            }
            LearningStep.BREAKDOWN -> {
                // --- Chuẩn bị cho bước BREAKDOWN (Kéo thả từ) ---
                playCurrentWordAudioWithFallback()
                val breakdownParts = currentWord.splitWordParts
                if (breakdownParts.isNotEmpty()) {
                    _uiState.update {
                        it.copy(
                            spellWordPartsChoices = breakdownParts.shuffled(), // Xáo trộn các phần
                            spellCurrentArrangement = List(breakdownParts.size) { "" },
                            breakdownFeedbackState = FeedbackState.None,
                        )
                    }

                    Log.d(TAG, "Prepared parts for BREAKDOWN step.")
                } else {
                    Log.w(TAG, "Word ${currentWord.word} has no breakdown parts. Auto-completing BREAKDOWN step.")
                    _uiState.update { it.copy(error = context.getString(R.string.word_has_no_breakdown_parts, step.name)) }
                    viewModelScope.launch {
                        delay(1000)
                        _uiState.update { it.copy(error = null) }
                        updateStepStatus(step, StepStatus.DONE)
                        Log.d(TAG, "BREAKDOWN step auto-completed (no parts). User can now move on.")
                    }
                }
            }
            LearningStep.PHON_SPELL -> {
                playCurrentWordAudioWithFallback()
                // Phát âm theo âm tiết
                val breakdownParts = currentWord.splitWordParts
                if (breakdownParts.isNotEmpty()) {
                    Log.d(TAG, "Starting PHON_SPELL audio sequence.")
                        if (isAudioSequenceRunning) {
                            Log.w(TAG, "PHON_SPELL audio sequence is already running. Ignoring duplicate request.")
                            return
                        }
                    Log.d(TAG, "Starting PHON_SPELL audio sequence.")
                        isAudioSequenceRunning = true
                        wordAudioManager.startPhoneticSpellSequence(currentWord) { _ ->
                            viewModelScope.launch {
                                onPhonSpellAudioCompleted()
                                updateStepStatus(LearningStep.PHON_SPELL, StepStatus.DONE)
                            }
                        }
                } else {
                    Log.w(TAG, "Word ${currentWord.word} has no phonetic parts. Auto-completing PHON_SPELL step.")
                    _uiState.update { it.copy(error = context.getString(R.string.word_has_no_phonetic_parts, step.name)) }
                    viewModelScope.launch {
                        delay(2000)
                        _uiState.update { it.copy(error = null) }
                        updateStepStatus(step, StepStatus.DONE)
                        Log.d(TAG, "PHON_SPELL step auto-completed (no parts). User can now move on.")
                    }
                }
            }
            LearningStep.SPELL -> {
                playCurrentWordAudioWithFallback()
               val targetWord = currentWord.word

                // Whitespace stays pre-filled, every other slot starts empty
                val initialInputState: List<Char?> = targetWord.mapIndexed { _, char ->
                    if (char.isWhitespace()) char else null
                }
                // Letters available on the keyboard
                val initialUsedButtons = targetWord.lowercase(Locale.ROOT)
                    .filter { !it.isWhitespace() }
                    .toSet()

                Log.d(TAG, "Prepared for SPELL step. Target: '$targetWord', Fill State: $initialInputState")
                // Chỉ xáo trộn để người dùng kéo thả khi có nội dung
                val shuffledParts = if (currentWord.splitWordParts.isNotEmpty()) {
                    currentWord.splitWordParts.shuffled()
                } else {
                    emptyList()
                }
                _uiState.update { s ->
                    s.copy(
                        spellCurrentArrangement = List(currentWord.splitWordParts.size) { "" },
                            spellWordPartsChoices = shuffledParts,
                        spellInputFillState = initialInputState,
                            allowedSpellChars = initialUsedButtons,
                        spellFeedbackState = FeedbackState.None,
                        spellInputText = "",
                        isHandwritingInputActive = false
                    )
                }
            }
            LearningStep.CYCLE_SUMMARY -> {
                Log.d(TAG, "Step is CYCLE_SUMMARY, no UI preparation needed.")
            }
        }
    }

    // --- User Interaction Handlers ---
    /**
     * Toggles the favorite status of the loaded word.
     */
    fun onFavoriteClicked() {
        val item = currentLearningItem
        val currentState = _uiState.value
        // A valid context is an item that exists, is trackable, and a word is loaded.
        if (item == null || !item.isTrackable || currentState.isLoading || currentState.wordStatus == null) {
            Log.w( TAG, "Ignoring onFavoriteClicked: Invalid context, loading, or status not available." )
            return
        }

        // Calculate the new favorite state (the opposite of the current one)
        val newFavoriteState = !(currentState.wordStatus.isFavorite == 1) // Convert Int (0/1) to Boolean (false/true)
        Log.d(TAG, "onFavoriteClicked: WordId=${item.wordId}, NewState=$newFavoriteState" )
        viewModelScope.launch {
            try {
                val success = toggleWordFavoriteUseCase(
                    subUserId = item.subUserId,
                    courseId = item.courseId!!,
                    wordId = item.wordId,
                    setAsFavorite = newFavoriteState
                )
                if (success) {
                    // Update the status in the UI state to reflect the change instantly
                    val updatedStatus = currentState.wordStatus.copy(isFavorite = if (newFavoriteState) 1 else 0)
                    _uiState.update { state ->
                        state.copy(wordStatus = updatedStatus)
                    }
                    Log.d(TAG, "Successfully toggled favorite status in UI state.")
                } else {
                    Log.w(TAG, "Failed to toggle favorite status for word ${item.wordId}.")
                    _uiState.update { it.copy(favoriteButtonFeedback = context.getString(R.string.failed_to_toggle_favorite)) }
                    viewModelScope.launch { resetFavoriteFeedbackAfterFailure() }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error toggling favorite status for word ${item.wordId}", e)
                _uiState.update { it.copy(favoriteButtonFeedback = context.getString(R.string.error_toggling_favorite)) }
                viewModelScope.launch { resetFavoriteFeedbackAfterError() }
            }
        }
    }

    /**
     * Switches the Learn step to the default display mode.
     */
    fun showDefaultLearnView() {
        if (_uiState.value.learnDisplayMode != LearnDisplayMode.DEFAULT && _uiState.value.currentStep == LearningStep.LEARN) {
            onSwitchDisplayMode(LearnDisplayMode.DEFAULT)
        }
    }

    /**
     * Switches the Learn step to the natural spelling display mode.
     */
    fun showNaturalSpellingView() {
        if (_uiState.value.learnDisplayMode != LearnDisplayMode.NATURAL_SPELLING && _uiState.value.currentStep == LearningStep.LEARN) {
            onSwitchDisplayMode(LearnDisplayMode.NATURAL_SPELLING)
        }
    }
    /**
     * Falls back to the default display mode unless the split pronunciation view is already shown.
     */
    fun showSplitPronunciationView() {
        if (_uiState.value.learnDisplayMode != LearnDisplayMode.DEFAULT && _uiState.value.learnDisplayMode != LearnDisplayMode.SPLIT_PRONUNCIATION && _uiState.value.currentStep == LearningStep.LEARN) {
            onSwitchDisplayMode(LearnDisplayMode.DEFAULT)
        }
    }

    // --- AI Help ---
    fun onAiHelpClick() {
        Log.d(TAG, "onAiHelpClick")
    }

    // --- Helpers & Internal API ---
    internal fun updateStepStatus(step: LearningStep, newStatus: StepStatus) {
        val currentProgress = _uiState.value.stepProgress
         if (currentProgress[step] != newStatus) {
            val updatedProgress = currentProgress.toMutableMap().apply { this[step] = newStatus }
            _uiState.update { it.copy(stepProgress = updatedProgress.toMap()) }
            Log.v(TAG, "Step ${step.name} status updated to $newStatus")
         }
    }

    //Part spell================================================
    /**
     * Resets the spell feedback state to None.
     */
    fun resetSpellFeedback() {
        _uiState.update { it.copy(spellFeedbackState = FeedbackState.None) }
        Log.d(TAG, "Spell feedback state reset to None.")
    }
    /**
     * Updates the spelling input text.
     */
    fun onSpellInputChanged(newText: String) {
        _uiState.update {
            it.copy(
                spellInputText = newText,
            )
        }
    }
    /**
     * Switches the input mode between handwriting and typing.
     */
    fun toggleInputMode() {
        _uiState.update { it.copy(isHandwritingInputActive = !it.isHandwritingInputActive) }
        Log.d(TAG, "输入模式切换为: ${if (_uiState.value.isHandwritingInputActive) "手写" else "键盘"}")
    }

    // Data Mapper
    internal fun mapToDisplayData(
        word: Word,
        detailsResult: WordDetailsResult
    ): WordDisplayData {
        val dto = detailsResult.dto!!
        val examples = detailsResult.examples
        val pron = word.pronunciation ?: context.getString(R.string.no_pronunciation_available)
        val def = word.definitionSummary.ifEmpty { context.getString(R.string.no_definition_available) }

        val actualSplitParts = word.ukPhoneticParts.ifEmpty { word.usPhoneticParts }

        Log.v(TAG, "Mapping to DisplayData: word='${word.text}', splitParts=$actualSplitParts")

        return WordDisplayData(
            wordId = word.id,
            word = word.text,
            pronunciation = pron,
            definition = def,
            audioUrl = word.usAudioUrl ?: word.ukAudioUrl,
            exampleSentences = examples,
            splitWordParts = word.splitWord.split('-').filter { it.isNotEmpty() },
            splitUkPhoneticParts = word.ukPhoneticParts,
            splitUsPhoneticParts = word.usPhoneticParts,
            fullDetails = dto
        )
    }

    // ==================== CÁC HÀM XỬ LÝ KẾT THÚC HOẠT ĐỘNG =


    /**
     * Summarizes the current word cycle and saves the word progress.
     * Only runs for a trackable item with a config and an open cycle.
     */
    fun onFinishWordCycle(finalSuccessState: Boolean) {
        val item = currentLearningItem
        val config = currentConfig
        val cycleId = currentWordCycleId
        Log.d("CALL_CHAIN", ">>> [Executor] onFinishWordCycle INVOKED. finalSuccessState: $finalSuccessState")
        if (item == null || !item.isTrackable || config == null || cycleId == null) {
            Log.e("CALL_CHAIN", "onFinishWordCycle FAILED: Context is invalid. Item=$item, isTrackable=${item?.isTrackable}, Config=$config, CycleId=$cycleId")
            return
        }
        // The cycle is closed so it is only finished once
        currentWordCycleId = null
        viewModelScope.launch {
            Log.i("CALL_CHAIN", "onFinishWordCycle: All conditions met. Preparing to call UseCases.")

            val cycleSummary = summarizeWordCycleUseCase(cycleId, config)

            // Without a summary, fall back to the success flag
            val finalScore: Double = cycleSummary?.finalScore ?: if (finalSuccessState) 1.0 else 0.0

            val updateParams = UpdateWordProgressUseCase.Params(
                context = item,
                wordId = item.wordId,
                wasSuccessful = finalSuccessState,
                activityScore = finalScore,
                isCycle = true,
                config =  config
            )

            updateWordProgressUseCase(updateParams)
            }
        }

        /**
         * Helper to report completion to the ActivityCommander.
         */
        private fun reportCompletionToCommander(wordId: Int, wasSuccessful: Boolean, duration: Long) {
            Log.d("StudyFlowLog", "ACTIVITY_REPORT: Executor reporting. Word=$wordId, Activity=${LearningStep.CYCLE_SUMMARY}, Success=$wasSuccessful")
            viewModelScope.launch {
                val info = ActivityCompletionInfo(
                    wordId = wordId,
                    activity = LearningStep.CYCLE_SUMMARY,
                    wasSuccessful = wasSuccessful,
                    durationMillis = duration
                )
                _activityCompletedEvent.emit(info)
            }
        }

    /**
     * Skips the current word: marks the step as failed, logs the skip for trackable items
     * and reports a failed activity.
     */
    fun onSkipWord() {
        val item = currentLearningItem
        val currentState = _uiState.value
        val currentStep = currentState.currentStep
        val cycleId = currentWordCycleId
        val duration = stopAndGetDuration()
        if (item == null || currentState.isLoading) {
            Log.w(TAG, "Ignoring onSkipWord: No active item or currently loading.")
            return
        }
        Log.i(TAG, "User chose to skip item $item on step $currentStep.")
        viewModelScope.launch {
            updateStepStatus(currentStep, StepStatus.FAILED)
            if (item.isTrackable && cycleId != null) {
                statsRepository.logStat(
                    item.subUserId,
                    item.courseId!!,
                    item.wordId,
                    currentStep.activityTypeId,
                    0.0,
                    currentState.currentFamiliarity,
                    System.currentTimeMillis(),
                    (stopAndGetDuration() / 1000).toInt(),
                    cycleId
                )
                Log.d(TAG, "Logged 'skip' as a failed attempt for trackable item.")
            }
            Log.d("StudyFlowLog", "ACTIVITY_REPORT: Executor reporting. Word=${item.wordId}, Activity=$currentStep, Success=fasle  skip")
            _activityCompletedEvent.emit(ActivityCompletionInfo(item.wordId, currentStep, false, duration))
            Log.i(TAG, "Emitted 'skip' event to commander for word ${item.wordId}.")
        }
    }

    // ==================== PRONUNCIATION ASSESSMENT   ====================

    val ttsStatus: StateFlow<TTSStatus> = speakTextUseCase.ttsStatus
    val currentTTSInfo: StateFlow<CurrentTTSInfo> = speakTextUseCase.currentTTSInfo

    /** Controller for SOE functions*/
    internal var taiOralController: TAIOralController? = null

    /** Evaluation Status */
    internal val _isEvaluatingAudio = MutableStateFlow(false)
    val isEvaluatingAudio: StateFlow<Boolean> = _isEvaluatingAudio.asStateFlow()

    /** Evaluation error shown to the user */
    internal val _oralEvaluationError = MutableStateFlow<String?>(null)
    val oralEvaluationError: StateFlow<String?> = _oralEvaluationError.asStateFlow()

    internal val _oralEvaluationLog = MutableStateFlow("")
    internal var oralEvaluationJob: Job? = null


    /** Record stream */
    internal var recordingDataOutputStream: DataOutputStream? = null

    /** Single-thread executor for writing the recording stream. */
    internal val recordingExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The path to the file recorded during the oral evaluation process.
     */
    internal var currentRecordingFilePath: String? = null

    /**
     * Temporary TAI credentials fetched from the server.
     */
    internal val _taiServerCredentials = MutableStateFlow<TAIAuthResponse?>(null)

    /**
     * Whether the credentials are currently being fetched from the server.
     */
    internal val _isFetchingTaiCredentials = MutableStateFlow(false)

    val stepOrder: List<LearningStep> = listOf(
        LearningStep.LEARN,
        LearningStep.READ,
        LearningStep.PRACTICE,
        LearningStep.BREAKDOWN,
        LearningStep.PHON_SPELL,
        LearningStep.SPELL
    )

    init {
        // Subscribe to state changes from WordAudioManager
        collectAudioManagerState()
        // Attempt to fetch credentials as soon as the ViewModel is created.
        fetchTemporaryTaiCredentials()
        listenToActivityCompletion()
    }

    private val _listManagementIntent = MutableSharedFlow<ListManagementIntent>()
    val listManagementIntent = _listManagementIntent.asSharedFlow()

    //==================================TTS&SPELL&READ======================================
    /**
     * Tạo đối tượng [TAIListener] để nhận các cập nhật và kết quả từ SDK đánh giá phát âm của Tencent.
     * Listener này xử lý các tin nhắn từ trong quá trình đánh giá, âm lượng, phát hiện âm thanh,
     * lỗi và kết quả cuối cùng, cập nhật trạng thái UI liên quan.
     * @return Một đối tượng [TAIListener] được cấu hình đầy đủ.
     */
    internal fun createTAIListener(): TAIListener {
        return object : TAIListener {
            override fun onMessage(msg: String) {
                Log.i(TAG, "TAIListener onMessage: $msg")
                _oralEvaluationLog.value += "$msg\n"
            }
            override fun onVad() {
                Log.i(TAG, "TAIListener onVad")
                _oralEvaluationLog.value +="系统检测到静音\n"
            }
            override fun onVolumeDb(volumeDb: Float) {
                _uiState.update { it.copy(currentVolumeDb = volumeDb) }
            }
            override fun onFinish(msg: String?) {
                Log.i(TAG, "TAIListener onFinish: $msg")
                _isEvaluatingAudio.update { false }

                if (msg != null) {
                    try {
                        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        val adapter =
                            moshi.adapter<RawResponse>(RawResponse::class.java)
                        val rawResponse = adapter.fromJson(msg)

                        // Lấy giá trị từ trường 'result' lồng ghép
                        val finalResult = rawResponse?.result

                        if (finalResult != null) {
                            _uiState.update {
                                it.copy(
                                    latestEvaluationResult = finalResult,
                                    evaluationDisplayLog = formatEvaluationResultForDisplay(finalResult)
                                )
                            }
                            val newLogLine = formatEvaluationResultForDisplay(finalResult)
                            _oralEvaluationLog.value += "最终结果 (已解析): " +newLogLine + "\n"
                        } else {
                            _oralEvaluationLog.value += "$msg\n"
                            _oralEvaluationError.update { "无法解析评测结果" }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing onFinish JSON: $msg", e)
                        _oralEvaluationLog.value += "$msg\n"
                        _oralEvaluationError.update { "评测结果解析异常" }
                    }
                } else {
                    _oralEvaluationLog.value += "最终结果为空\n"
                }
                // Dọn dẹp sau một lần đánh giá thành công
                cleanupRecordingAfterSuccess()
            }

            private fun formatEvaluationResultForDisplay(result: SoeSentenceResult?): String {
                if (result == null) {
                    return "无有效评测结果。"
                }
                return "Formatted: Score=${result.suggestedScore}"
            }

            override fun onError(
                request: OralEvaluationRequest?,
                clientException: ClientException?,
                serverException: ServerException?,
                response: String?
            ) {
                val clientText = clientException?.toString() ?: ""
                val serverText = serverException?.toString() ?: ""
                val errExceptionText = "$clientText, ServerEx=$serverText, Response=$response\n"

                Log.e(TAG, errExceptionText)
                _oralEvaluationLog.value += errExceptionText
                _oralEvaluationError.update { "评测发生错误，请查看日志" }
                _isEvaluatingAudio.update { false }

                cleanupRecordingResourcesOnError()
            }
        }
    }
}
