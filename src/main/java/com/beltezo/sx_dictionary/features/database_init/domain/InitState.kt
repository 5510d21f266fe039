/*
 * Sealed set of database-initialization states; the splash view model starts at Idle and
 * republishes each state the initializer emits.
 */
package com.beltezo.sx_dictionary.features.database_init.domain

/**
 * Represents the current state of database initialization
 */
sealed class InitState {
    object Idle : InitState()
    object AlreadyInitialized : InitState()
    /**
     * Progress is an optional Float here, but a required Int in Downloading.
     */
    data class Processing(val message: String, val progress: Float? = null) : InitState()
    data class Downloading(val progress: Int, val message: String) : InitState()
    object Success : InitState()
    data class Error(val message: String) : InitState()
}
