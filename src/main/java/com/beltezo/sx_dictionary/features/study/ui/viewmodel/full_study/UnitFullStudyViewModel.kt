/*
 * Sets up a unit study session from navigation arguments and lets the user restart it. On
 * construction it reads a comma-separated list of word ids and optional ids from SavedStateHandle.
 * It turns -1 values into null and passes everything to the base class's setupInitialState.
 * restartStudy later rewinds the current item and step in the state that the base class holds.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study

import androidx.lifecycle.SavedStateHandle

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.BaseFullStudyViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.update

import javax.inject.Inject

@HiltViewModel
class UnitFullStudyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,

    authRepository: AuthRepository,
    loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    playWordFromListUseCase: PlayWordFromListUseCase,
    checkCycleSuccessUseCase: CheckCycleSuccessUseCase,
    toggleWordFavoriteUseCase: ToggleWordFavoriteUseCase,
    learningPlanRepository: LearningPlanRepository
) : BaseFullStudyViewModel(
    authRepository,
    loadWordsByIdsUseCase,
    toggleWordFavoriteUseCase,
    playWordFromListUseCase,
    checkCycleSuccessUseCase,
    learningPlanRepository
) {

    init {
        initializeSession()
    }

    override fun initializeSession() {
        val wordsJoined = savedStateHandle.get<String>("wordIds").orEmpty()
        // Entries that are not integers are dropped, so "3,x,7" yields [3, 7]. A missing argument
        // becomes "", which yields an empty list.
        val wordIds = wordsJoined.split(",").mapNotNull { it.toIntOrNull() }

        // -1 counts as an absent argument, so startWordId, courseId and unitId end up null either
        // way.
        val startWordId = savedStateHandle.get<Int>("startWordId")?.takeIf { it != -1 }
        val sessionName = savedStateHandle.get<String>("sessionName") ?: "单元学习"
        val courseId = savedStateHandle.get<Int>("courseId")?.takeIf { it != -1 }
        val unitId = savedStateHandle.get<Long>("unitId")?.takeIf { it != -1L }

        setupInitialState(wordIds, startWordId, sessionName, courseId, unitId, false)
    }

    // 从学习队列的第一个条目重新开始
    fun restartStudy() {
        val state = _uiState.value
        // With an empty queue nothing changes, so a finished session stays finished.
        if (state.learningQueue.isNotEmpty()) {
            val firstItem = state.learningQueue.first()
            _uiState.update {
                // Returns to the first queued item at the first step in stepOrder and clears
                // isFinished.
                it.copy(
                    currentItem = firstItem,
                    currentStep = stepOrder.first(),
                    isFinished = false
                )
            }
        }
    }
}
