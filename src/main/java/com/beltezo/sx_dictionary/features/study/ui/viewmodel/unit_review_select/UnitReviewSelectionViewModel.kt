/*
 * Drives a unit-review picker for one course: it loads the course's units, auto-selects the first
 * unit, and for the selected unit loads its review words in plan order into a single UI state.
 * Startup reads the sub-user id once, then starts unit loading, while a separate collector turns
 * each new selected unit id into a word load. Word loads share one job handle, so only the newest
 * selection can finish writing words. Starting a session reads the current state and emits a
 * one-shot navigation event.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.model.UnitReviewUiState
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class UnitReviewSelectionViewModel @Inject constructor(
    private val studyRepository: StudyRepository,
    private val learningPlanRepository: LearningPlanRepository,
    private val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val TAG = "UnitReviewVM"
    /**
     * A missing "courseId" argument becomes -1, which every loader treats as "no course" and
     * refuses to work with.
     */
    private val courseId: Int = savedStateHandle.get<Int>("courseId") ?: -1

    /**
     * With no replay or buffer, an emission made while nothing is collecting is dropped, so
     * navigation events reach only an active collector.
     */
    private val _eventFlow = MutableSharedFlow<UnitReviewEvent>()
    val eventFlow: SharedFlow<UnitReviewEvent> = _eventFlow.asSharedFlow()
    /**
     * Set once in init; until then word loads and session start bail out.
     */
    private var subUserId: Int? = null

    private val _uiState = MutableStateFlow(UnitReviewUiState(isLoadingUnits = true, courseId = courseId)) // Initialize with courseId
    val uiState: StateFlow<UnitReviewUiState> = _uiState.asStateFlow()

    /**
     * Holds the user's choice apart from uiState so the collector below sees only real selection
     * changes; the same id selected twice triggers no reload.
     */
    private val _selectedUnitIdInternal = MutableStateFlow<Long?>(null)
    private var reviewWordsJob: Job? = null

    init {
        Log.i(TAG, "Init for courseId: $courseId")
        viewModelScope.launch {
            // Only the first value is taken; later sub-user changes are not followed.
            subUserId = authRepository.subUserId.firstOrNull()
            if (courseId != -1 && subUserId != null) {
                loadAllUnits()
            } else {
                // The -1 sentinel is shown as null, e.g. "CourseId=null, SubUserId=7".
                val errorMsg = "Invalid initial data: CourseId=${if(courseId == -1) null else courseId}, SubUserId=$subUserId"
                _uiState.update { it.copy(isLoadingUnits = false, error = errorMsg) }
                Log.e(TAG, errorMsg)
            }
        }
        viewModelScope.launch {
            _selectedUnitIdInternal
                .filterNotNull()
                .distinctUntilChanged()
                .collectLatest { unitId -> // the previous unit's load is cancelled through reviewWordsJob
                    _uiState.update { it.copy(selectedUnitId = unitId) }
                    loadReviewWordsForUnit(unitId)
                }
        }
    }

    private fun loadAllUnits() {
        if (courseId == -1) return
        viewModelScope.launch {
            Log.d(TAG, "Loading all units for course $courseId")
            _uiState.update { it.copy(isLoadingUnits = true, error = null) }
            try {
                // The flow is collected for as long as it emits, so each new emission replaces
                // allUnits, with auto-selection only while nothing is selected.
                studyRepository.getLessonsByGrade(courseId)
                    .catch { e ->
                        Log.e(TAG, "Error loading units flow", e)
                        _uiState.update { it.copy(isLoadingUnits = false, error = context.getString(R.string.error_loading_units)) }
                    }
                    .collect { units ->
                        Log.d("ReviewVM", "Loaded ${units.size} units.")
                        _uiState.update { it.copy(isLoadingUnits = false, allUnits = units) }
                        // With units [12, 15] and no selection, 12 is selected, which reaches
                        // loadReviewWordsForUnit through the collector in init.
                        if (units.isNotEmpty() && _selectedUnitIdInternal.value == null) {
                            selectUnit(units.first().lessonId) // Auto-select & trigger word load
                        } else if (units.isEmpty()) {
                            _uiState.update { it.copy(isLoadingUnits = false, error = context.getString(R.string.course_has_no_units)) }
                        }
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Exception loading units", e)
                _uiState.update { it.copy(isLoadingUnits = false, error = context.getString(R.string.error_loading_units)) }
            }
        }
    }

    private fun loadReviewWordsForUnit(unitId: Long) {
        // Copied to a local so the launched block keeps the value checked here.
        val currentSubUserId = subUserId
        if (currentSubUserId == null || courseId == -1) {
            Log.e(TAG, "Cannot load review words: Missing subUserId or courseId.")
            return
        }

        // Cancelling the previous load stops a slower earlier unit from overwriting the words of
        // the newer selection.
        reviewWordsJob?.cancel()
        reviewWordsJob = viewModelScope.launch {
            Log.d(TAG, "Loading review words for unit $unitId")
            // Words are cleared before fetching so the previous unit's list is not shown under the
            // new unit.
            _uiState.update { it.copy(isLoadingWords = true, error = null, reviewWords = emptyList()) } // Reset words
            try {
                val ids = learningPlanRepository.getUnitReviewWordIds(currentSubUserId, courseId, unitId)
                Log.d(TAG, "Review IDs for unit $unitId: $ids")
                if (ids.isEmpty()) {
                    Log.d(TAG, "Unit $unitId has no words to review.")
                    _uiState.update { it.copy(isLoadingWords = false, reviewWords = emptyList()) }
                    return@launch
                }
                val loadedWords = loadWordsByIdsUseCase(ids)
                // Restores the id order from the plan and drops ids with no loaded word, e.g. ids
                // [5, 2, 9] and loaded words {2, 5} give [5, 2]; an id listed twice appears twice.
                val orderedWords = ids.mapNotNull { id -> loadedWords.find { it.id == id } }
                Log.d(TAG, "Loaded ${orderedWords.size} review word objects for unit $unitId.")
                _uiState.update { it.copy(isLoadingWords = false, reviewWords = orderedWords) }
            } catch (e: Exception) {
                // Rethrown so a load cancelled by a newer selection ends quietly instead of
                // setting the error message.
                if (e is CancellationException) throw e
                Log.e(TAG, "Error loading review words for unit $unitId", e)
                _uiState.update { it.copy(isLoadingWords = false, error = context.getString(R.string.error_loading_review_words)) }
            }
        }
    }

    /**
     * Only sets the id; the load runs on the init collector, not in this call.
     */
    fun selectUnit(unitId: Long) {
        Log.d(TAG, "Unit selected via UI: $unitId")
        _selectedUnitIdInternal.value = unitId // Trigger data fetch via collector
    }

    /**
     * startWordIdOverride is passed on as given; without it the first review word starts the
     * session.
     */
    fun startReviewSession(startWordIdOverride: Int? = null) {
        val state = _uiState.value
        val currentSubUserId = subUserId
        // Matches the unit against uiState.selectedUnitId, which the collector sets just before
        // loading that unit's words.
        val selectedUnit = state.allUnits.find { it.lessonId == state.selectedUnitId }

        // Every condition must hold, so a call while words are still loading or empty only logs.
        if (state.reviewWords.isNotEmpty() && currentSubUserId != null && selectedUnit != null) {
            val wordIds = state.reviewWords.map { it.id }
            val startWord = startWordIdOverride ?: wordIds.first()

            // Passes the word ids in plan order, the lesson name or a fixed fallback when it is
            // null, the course id, the lesson id and the start word, e.g. words [5, 2] with no
            // override start at 5.
            val route = AppRoutes.Study.planStudy(
                wordIds,
                selectedUnit.lessonName ?: "\u5355\u5143\u590d\u4e60",
                courseId,
                selectedUnit.lessonId,
                startWord
            )

            Log.i(TAG, "Preparing to navigate to review session: $route")
            Log.i(TAG, "Preparing to navigate to Word Learning (Unit Review): $route")
            viewModelScope.launch { _eventFlow.emit(UnitReviewEvent.Navigate(route)) }
        } else {
            Log.e(TAG, "Cannot start review: Missing required info or no review words.")
        }
    }
}
