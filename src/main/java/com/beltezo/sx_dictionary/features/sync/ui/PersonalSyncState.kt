/*
 * States of a personal data sync; only Error carries data, a failure message.
 */
package com.beltezo.sx_dictionary.features.sync.ui

/**
 * 用于个人数据同步的状态。
 */
sealed class PersonalSyncState {
    object Idle : PersonalSyncState()
    object Syncing : PersonalSyncState()
    object Success : PersonalSyncState()
    data class Error(val message: String) : PersonalSyncState()
}
