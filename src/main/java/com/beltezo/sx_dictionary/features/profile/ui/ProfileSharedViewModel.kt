/*
 * Exposes the profile screen's state as StateFlows built from use cases, each shared through
 * stateIn with WhileSubscribed(5000L), so upstream collection stops five seconds after the last
 * subscriber leaves. userStats is derived from selectedSubUserProfile and switches to the stats
 * stream of whichever profile is currently selected. One-off navigation and toast events go out
 * through a SharedFlow. onActionItemClicked routes action strings to web view navigation, logout,
 * sync or plain navigation, and performSync wraps a full sync in the isSyncing flag and reports
 * the result as a toast.
 */
package com.beltezo.sx_dictionary.features.profile.ui

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.core.presentation.BaseViewModel
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.UserLoginState
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.model.ActionItemData
import com.beltezo.sx_dictionary.features.profile.domain.model.ParentAccountDisplayInfo
import com.beltezo.sx_dictionary.features.profile.domain.model.UserProfile
import com.beltezo.sx_dictionary.features.profile.domain.model.UserStatistics
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCombinedLoginStateUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCurrentSubUserProfileUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMembershipInfoUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetParentAccountDisplayInfoUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetProfileActionsUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetUserStatsUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SelectSubAccountUseCase
import com.beltezo.sx_dictionary.features.profile.ui.state.ProfileMembershipUiState
import com.beltezo.sx_dictionary.features.profile.ui.state.ProfileUiEvent
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileSharedViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val appPrefs: AppPrefs,
    private val dataSyncRepository: DataSyncRepository,
    private val getCombinedLoginStateUseCase: GetCombinedLoginStateUseCase,
    private val getParentAccountDisplayInfoUseCase: GetParentAccountDisplayInfoUseCase,
    private val getCurrentSubUserProfileUseCase: GetCurrentSubUserProfileUseCase,
    private val getMembershipInfoUseCase: GetMembershipInfoUseCase,
    private val getUserStatsUseCase: GetUserStatsUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val getProfileActionsUseCase: GetProfileActionsUseCase,
    private val selectSubAccountUseCase: SelectSubAccountUseCase
) : BaseViewModel() {

    /**
     * Tag passed to Log.e when the membership stream fails.
     */
    private val TAG = "ProfileSharedVM"
    /**
     * Written only by performSync: set true before the full sync starts and false once it returns.
     */
    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()

    // --- UI 状态 Flow ---
    val userLoginState: StateFlow<UserLoginState> = getCombinedLoginStateUseCase().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = UserLoginState.LOADING
    )

    /**
     * Holds null until the use case emits its first value.
     */
    val parentAccountDisplayInfo: StateFlow<ParentAccountDisplayInfo?> =
        getParentAccountDisplayInfoUseCase().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = null
        )

    /**
     * Holds null until a profile is emitted; userStats treats null as "no stats".
     */
    val selectedSubUserProfile: StateFlow<UserProfile?> =
        getCurrentSubUserProfileUseCase().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = null
        )

    /**
     * 会员信息的 UI 状态：加载中、已加载或加载失败。
     */
    val membershipUiState: StateFlow<ProfileMembershipUiState> = getMembershipInfoUseCase()
        .map { info ->
            if (info != null) {
                // A non-null membership info clears the loading flag and carries the data.
                ProfileMembershipUiState(isLoading = false, data = info, error = null)
            } else {
                // A null info also clears loading but sets no error, so the UI can tell "no
                // membership" apart from the failure state below.
                ProfileMembershipUiState(isLoading = false, data = null, error = null)
            }
        }
        .onStart { emit(ProfileMembershipUiState(isLoading = true)) }
        .catch { e ->
            Log.e(TAG, "Error collecting membership info", e)
            // catch only handles errors from upstream; after this emission the upstream has ended,
            // so the state stays at this error value rather than returning to loading.
            emit(ProfileMembershipUiState(isLoading = false, error = "加载会员信息失败"))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = ProfileMembershipUiState()
        )

    /**
     * flatMapLatest cancels the previous profile's stats collection whenever a new profile
     * arrives; a null profile maps to a single null, and userId is converted with toInt before the
     * call.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val userStats: StateFlow<UserStatistics?> = selectedSubUserProfile.flatMapLatest { profile ->
        profile?.let { getUserStatsUseCase(it.userId.toInt()) } ?: flowOf(null)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null
    )

    /**
     * The initial list is computed from the download flag's current value at construction, so the
     * first value already matches that flag instead of waiting for the use case to emit.
     */
    val loggedInUserActions: StateFlow<List<ActionItemData>> =
        getProfileActionsUseCase(
            isLoggedInFlow = authRepository.isLoggedIn,
            isDbDownloadedFlow = appPrefs.isFullDatabaseDownloaded
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), getProfileActionsUseCase.getDefaultLoggedInActions(appPrefs.isFullDatabaseDownloaded.value))

    /**
     * Not wrapped in stateIn, so each collector runs its own upstream, with the login input fixed
     * to false.
     */
    val guestUserActions: Flow<List<ActionItemData>> =
        getProfileActionsUseCase(
            isLoggedInFlow = flowOf(false),
            isDbDownloadedFlow = appPrefs.isFullDatabaseDownloaded
        )

    // --- UI 事件通道 (用于触发一次性事件，如导航, Toast) ---
    private val _uiEvent = MutableSharedFlow<ProfileUiEvent>()
    /**
     * The MutableSharedFlow has no replay or buffer, so an event emitted while nothing is
     * collecting is dropped rather than delivered later.
     */
    val uiEvent: SharedFlow<ProfileUiEvent> = _uiEvent.asSharedFlow()

    // --- 公共方法 ---

    fun onSwitchSubAccount(subUserId: Int?) {
        // A null subUserId is passed to the use case unchanged.
        viewModelScope.launch {

            selectSubAccountUseCase(subUserId)
        }
    }

    /**
     * 执行退出登录
     */
    fun logout() {
        viewModelScope.launch {
            logoutUseCase()
        }
    }

    fun onActionItemClicked(actionRoute: String) {
        viewModelScope.launch {
            // The prefix check runs first: for example "WEBVIEW_abc" navigates to the web view
            // route built from "abc", and any string matching no branch is used directly as a
            // navigation route.
            when {
                actionRoute.startsWith("WEBVIEW_") -> {
                    val url = actionRoute.removePrefix("WEBVIEW_")
                    sendUiEvent(ProfileUiEvent.Navigate(AppRoutes.General.webview(url)))
                }
                actionRoute == "action_logout" -> {
                    // logout starts its own coroutine, so this branch returns without waiting for
                    // logout to finish.
                    logout() // 使用内部封装好的 logout
                }
                actionRoute == "action_sync_data" -> performSync()
                else -> {
                    sendUiEvent(ProfileUiEvent.Navigate(actionRoute))
                }
            }
        }
    }

    /**
     * Emitting inside a new coroutine lets non-suspending callers, such as showToast, send events.
     */
    internal fun sendUiEvent(event: ProfileUiEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    fun showToast(message: String) {
        sendUiEvent(ProfileUiEvent.ShowToast(message))
    }

    fun performSync() {
        // The guard runs synchronously before anything is launched, so isSyncing never turns true
        // while the base data is missing.
        if (!appPrefs.isFullDatabaseDownloaded.value) {
            showToast("词库基础数据尚未准备好，请稍后再试")
            return
        }
        viewModelScope.launch {
            _isSyncing.value = true
            val result = dataSyncRepository.performFullSync(true)
            _isSyncing.value = false

            // Resource cases other than Success and Error produce no toast, and an Error with a
            // null message falls back to the default failure text.
            when (result) {
                is Resource.Success -> showToast("词库更新成功")
                is Resource.Error -> showToast(result.message ?: "词库更新失败，请检查网络")
                else -> {}
            }
        }
    }
}
