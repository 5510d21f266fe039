/*
 * Unlike SyncState, only Error carries a message here; the other three states are data-free
 * singletons.
 */
package com.beltezo.sx_dictionary.features.main.viewmodel

sealed class PersonalSyncState {
    object Idle : PersonalSyncState()
    object Syncing : PersonalSyncState()
    object Success : PersonalSyncState()
    data class Error(val message: String) : PersonalSyncState()
}
