package com.beltezo.sx_dictionary.features.database_init.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.features.database_init.domain.DatabaseInitializer
import com.beltezo.sx_dictionary.features.database_init.domain.InitState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val databaseInitializer: DatabaseInitializer
) : ViewModel() {

    private val _initState = MutableStateFlow<InitState>(InitState.Idle)
    val initState: StateFlow<InitState> = _initState.asStateFlow()
    
    /**
     * Initialize the application
     * Runs the database initializer and publishes each state it emits
     */
    fun startInitialization() {
        // Each call launches its own coroutine, so repeated calls run concurrent collectors that
        // both write the state, cancelled with the ViewModel.
        viewModelScope.launch {
            // Reset state to Idle at the start of a new initialization attempt
            _initState.value = InitState.Idle
            
            // Collection suspends until the flow completes, and the last emitted state stays
            // published.
            databaseInitializer.initialize()
                .collect { state ->
                    _initState.value = state
                }
        }
    }
}
