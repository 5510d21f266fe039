/*
 * Closed set of sync states; every non-idle state carries messages, and PartialSuccess keeps
 * successes and errors in separate lists.
 */
package com.beltezo.sx_dictionary.features.main.domain

sealed class SyncState {
    object Idle : SyncState()
    data class Syncing(val message: String) : SyncState()
    data class Success(val message: String) : SyncState()
    data class Error(val message: String) : SyncState()
    data class PartialSuccess(val successMessages: List<String>, val errorMessages: List<String>) : SyncState()
}
