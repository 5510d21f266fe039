/*
 * Drives three update flows for the screen: the app version check, the public dictionary database
 * update and the personal data sync. App checks publish Loading and then Success or Error into
 * updateState, based on the repository's Resource. The database state comes straight from
 * DatabaseInitializer. checkForDbUpdateAndTriggerPersonalSync chains the database update and the
 * full sync in the application scope, and publishes progress through personalSyncState.
 */
package com.beltezo.sx_dictionary.features.sync.ui

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.core.di.ApplicationScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.database_init.domain.DatabaseInitializer
import com.beltezo.sx_dictionary.features.database_init.domain.InitState
import com.beltezo.sx_dictionary.features.sync.domain.repository.UpdateRepository
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UpdateViewModel @Inject constructor(
    private val updateRepository: UpdateRepository,
    private val databaseInitializer: DatabaseInitializer,
    private val executeFullSyncUseCase: ExecuteFullSyncUseCase,
    @ApplicationScope private val applicationScope: CoroutineScope
) : ViewModel() {

    private val _updateState = MutableStateFlow<AppUpdateScreenState>(AppUpdateScreenState.Idle)
    val updateState: StateFlow<AppUpdateScreenState> = _updateState.asStateFlow()

    /**
     * This is the initializer's own flow, so the UI observes the same state that
     * checkForDbUpdateAndTriggerPersonalSync waits on.
     */
    val dbUpdateState: StateFlow<InitState> = databaseInitializer.initState

    /**
     * Set to true by hideDbUpdateDialog and back to false only by checkForDbUpdate, so a dismissal
     * lasts until the next database check starts.
     */
    private val _isDbUpdateDialogHiddenByUser = MutableStateFlow(false)
    val isDbUpdateDialogHiddenByUser = _isDbUpdateDialogHiddenByUser.asStateFlow()

    // 用于跟踪个性化数据同步状态
    private val _personalSyncState = MutableStateFlow<PersonalSyncState>(PersonalSyncState.Idle)
    val personalSyncState = _personalSyncState.asStateFlow()

    init {
        Log.d("UpdateCheck_DI", ">>>>>>>>>> UpdateViewModel instance CREATED! <<<<<<<<<<")
    }

    // 检查App更新的逻辑
    fun checkForUpdate(isManual: Boolean = false) {
        viewModelScope.launch {
            _updateState.value = AppUpdateScreenState.Loading
            val resource = updateRepository.getLatestUpdateInfo()
            // A Success with null data becomes Error, so Success always carries update info;
            // isManual is passed through so the screen can tell user-triggered checks apart.
            _updateState.value = when (resource) {
                is Resource.Success -> resource.data?.let { AppUpdateScreenState.Success(it, isManual) } ?: AppUpdateScreenState.Error("返回的数据为空")
                is Resource.Error -> AppUpdateScreenState.Error(resource.message ?: "未知错误")
                is Resource.Loading -> AppUpdateScreenState.Loading
            }
        }
    }

    fun resetStateToIdle() { _updateState.value = AppUpdateScreenState.Idle }
    fun hideDbUpdateDialog() { _isDbUpdateDialogHiddenByUser.value = true }

    // 公共词典更新逻辑
    fun checkForDbUpdate() {
        // Reset before launching so this new check's dialog shows even if the previous one was
        // hidden.
        _isDbUpdateDialogHiddenByUser.value = false
        viewModelScope.launch {
            databaseInitializer.checkForDbUpdates()
        }
    }

    /**
     * 检查公共词典更新，然后启动个人数据同步
     */
    fun checkForDbUpdateAndTriggerPersonalSync() {
        // Launched in applicationScope rather than viewModelScope, so the update and sync keep
        // running after this view model is cleared.
        applicationScope.launch {
            Log.i("UpdateViewModel", "Step 1: Starting public DB update check in ApplicationScope...")
            // This call is awaited first, then initState is read; the wait that follows returns at
            // once if the current value is already Success, Error or AlreadyInitialized.
            databaseInitializer.checkForDbUpdates()

            // 等待DB更新流程结束
            databaseInitializer.initState.first { it is InitState.Success || it is InitState.Error || it is InitState.AlreadyInitialized }

            Log.i("UpdateViewModel", "Step 2: Public DB update finished. Now triggering personal data sync.")

            // 开始同步
            _personalSyncState.value = PersonalSyncState.Syncing
            // Syncing was set just before, so observers see progress during the call; an Error
            // without a message falls back to "Error".
            when (val result = executeFullSyncUseCase()) {
                is Resource.Success -> _personalSyncState.value = PersonalSyncState.Success
                is Resource.Error -> _personalSyncState.value = PersonalSyncState.Error(result.message ?: "Error")
                is Resource.Loading -> TODO()
            }
        }
    }
}
