/*
 * Loading, a failure message, or success carrying whether the user is logged in.
 */
package com.beltezo.sx_dictionary.features.main.viewmodel

sealed interface AppState {
    object Loading : AppState
    data class Success(val isLoggedIn: Boolean) : AppState
    data class Error(val message: String) : AppState
}
