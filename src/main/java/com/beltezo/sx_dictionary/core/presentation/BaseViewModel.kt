package com.beltezo.sx_dictionary.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.navigation.NavigationEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit waits for current collectors, and events sent while nothing
     * collects are lost.
     */
    private val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    val navigationEvent: SharedFlow<NavigationEvent> = _navigationEvent.asSharedFlow()

    /**
     * Sends a navigation event to be observed by the UI layer.
     * The UI layer will then perform actual UI navigation based on this event.
     */
    fun sendNavigationEvent(event: NavigationEvent) {
        // Callers need not suspend; a pending emit is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _navigationEvent.emit(event)
        }
    }
}
