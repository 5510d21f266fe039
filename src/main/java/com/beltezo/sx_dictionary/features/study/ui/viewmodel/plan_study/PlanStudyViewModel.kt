/*
 * Builds a plan-mode study session from navigation arguments held in SavedStateHandle and hands it
 * to the shared full-study base class. The constructor passes its dependencies straight to
 * BaseFullStudyViewModel, and init calls initializeSession. That method parses the word ID list,
 * session name and course ID, then calls setupInitialState with plan mode on and no start word or
 * unit.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study

import android.util.Log

import androidx.lifecycle.SavedStateHandle

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.BaseFullStudyViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class PlanStudyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    authRepository: AuthRepository,
    loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
    playWordFromListUseCase: PlayWordFromListUseCase,
    checkCycleSuccessUseCase: CheckCycleSuccessUseCase,
    toggleWordFavoriteUseCase: ToggleWordFavoriteUseCase,
    learningPlanRepository: LearningPlanRepository
) : BaseFullStudyViewModel(
    authRepository, loadWordsByIdsUseCase, toggleWordFavoriteUseCase,
    playWordFromListUseCase, checkCycleSuccessUseCase, learningPlanRepository
) {

    init {
        initializeSession()
    }

    /**
     * 从【SavedStateHandle】中解析出学习队列、会话名称，并把状态写回基础 UI 模型。
     */
    override fun initializeSession() {
        val wordIdsString = savedStateHandle.get<String>("wordIds") ?: ""
        // Splits a comma-separated string and silently drops entries that are not integers, so
        // "12,,x,7" gives [12, 7]. An absent argument gives an empty list, because "".split(",")
        // yields one empty token that toIntOrNull rejects.
        val wordIds = wordIdsString.split(",").mapNotNull { it.toIntOrNull() }
        Log.i("StudyFlowLog", "INITIAL_QUEUE: 'Today's Plan' loaded. Size=${wordIds.size}, IDs=$wordIds")

        val sessionName = savedStateHandle.get<String>("sessionName") ?: "今日计划"
        // An absent courseId and -1 both end up as a null validCourseId.
        val courseId = savedStateHandle.get<Int>("courseId")
        // -1 表示没有课程
        val validCourseId = courseId?.takeIf { it != -1 }

        // startWordId and unitId are always null in plan mode, and validCourseId is null when no
        // course applies.
        setupInitialState(
            wordIds = wordIds,
            startWordId = null,
            sessionName = sessionName,
            courseId = validCourseId,
            unitId = null,
            isPlanMode = true
        )
    }
}
