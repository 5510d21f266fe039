/*
 * Study main screen events carrying either a navigation route or an error message.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main

sealed interface StudyUiEvent {
    data class Navigate(val route: String) : StudyUiEvent
    data class ShowError(val message: String) : StudyUiEvent
}
