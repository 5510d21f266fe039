/*
 * Holds one study-session context as observable state: setupSession replaces it whole,
 * clearSession restores defaults, and collectors read it through contextState.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared ViewModel for study session data.
 */
class StudySessionViewModel @Inject constructor() : ViewModel() {

    /**
     * Starts from the default context, with ids of -1 and no mode, until setupSession runs.
     */
    private val _contextState = MutableStateFlow(StudySessionContext())
    val contextState: StateFlow<StudySessionContext> = _contextState.asStateFlow()

    fun setupSession(context: StudySessionContext) {
        _contextState.value = context
    }

    fun clearSession() {
        // StateFlow skips values equal to the current one, so clearing an already-default context
        // emits nothing.
        _contextState.value = StudySessionContext()
    }
}
