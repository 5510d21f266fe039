/*
 * Drives the main screen's startup state and background sync from the auth repository's flows. At
 * construction it waits, within a timeout, for auth initialization to set appState, and it starts
 * two independent loops. One is a flow pipeline that runs the throttled full data sync whenever
 * the user is logged in and the full database is downloaded. The other is a personal sync loop
 * that repeats every minute while logged in. Session checks call the profile endpoint and send
 * authentication failures to one logout path, while the full data sync body runs only while the
 * injected named Mutex is held.
 */
package com.beltezo.sx_dictionary.features.main.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.JsonDataException
import com.beltezo.sx_dictionary.BuildConfig
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.core.presentation.BaseViewModel
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.main.domain.SyncState
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao
import com.beltezo.sx_dictionary.features.user.domain.repository.UserLocalDataRepository
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import retrofit2.HttpException

/**
 * 目的：应用程序主屏幕的状态管理器。
 * 负责启动初始化、数据同步触发、个人数据轮询以及会话校验。
 */
class MainViewModel @Inject constructor(
    @Named("SyncSessionMutex") private val syncSessionMutex: Mutex,
    private val appPrefs: AppPrefs,
    private val syncTimestampManager: SyncTimestampManager,
    private val dataSyncRepository: DataSyncRepository,
    private val authRepository: AuthRepository,
    private val profileApiService: ProfileApiService,
    private val userLocalDataRepository: UserLocalDataRepository,
    private val userDao: UserDao,
    private val subUserDao: SubUserDao,
    private val executeFullSyncUseCase: ExecuteFullSyncUseCase,
    private val logoutUseCase: LogoutUseCase
) : BaseViewModel() {
    // --- Constants ---
    private val SYNC_INTERVAL_MS = 86_400_000
    /**
     * Upper bound for the wait in initializeApp; if auth is not initialized within 15,000 ms,
     * appState becomes Error instead of Success.
     */
    private val INIT_TIMEOUT_MS = 15_000L

    // UI事件流，使用 SharedFlow 来实现页面切换事件的分发
    private val _tabChangeEvent = MutableSharedFlow<String>()
    /**
     * The SharedFlow has no replay and no buffer. A route emitted while nothing collects is
     * dropped, and with collectors present the emit suspends until each collector takes it.
     */
    val tabChangeEvent = _tabChangeEvent.asSharedFlow()

    /**
     * Covers only the throttled full data sync. Its Syncing value is also the guard that makes
     * triggerDataSyncInternal return early.
     */
    private val _syncState = MutableStateFlow<SyncState>(SyncState.Idle)
    val syncState = _syncState.asStateFlow()

    val isLoggedIn: StateFlow<Boolean> = authRepository.isLoggedIn

    // 用于驱动UI状态的 isInitialized 流
    val isAuthInitialized: StateFlow<Boolean> = authRepository.isInitialized

    // State holder for the main content
    private val _appState = MutableStateFlow<AppState>(AppState.Loading)
    /**
     * Starts at Loading. initializeApp acts only while it is Loading, and the session checks in
     * checkSessionStatus may later set Success(true) directly.
     */
    val appState = _appState.asStateFlow()
    private val _personalSyncState = MutableStateFlow<PersonalSyncState>(PersonalSyncState.Idle)
    val personalSyncState = _personalSyncState.asStateFlow()
    /**
     * Kept so startPersonalDataSyncPolling can refuse to start a second loop and onCleared can
     * cancel the running one.
     */
    private var personalDataSyncJob: Job? = null // Holds the polling loop itself

    /**
     * All three startup steps launch coroutines in viewModelScope and return at once, so
     * construction never blocks on auth, the database flag or the network.
     */
    init {
        Log.d(TAG, "MainViewModel initialized.")
        initializeApp()
        // 调试逻辑，仅在 debug 构建中执行
        if (BuildConfig.DEBUG) {
            viewModelScope.launch {
                if (authRepository.userId.value == null) {
                    Log.d(TAG, "DEBUG: Setting up test user session...")
                }
            }
        }

        // 新的同步触发器，只关心数据同步
        observeAndTriggerSync()
        // 立即启动第二套轮询机制
        startPersonalDataSyncPolling()
    }

    /**
     * Sets appState exactly once from its initial Loading value. It reports Success carrying the
     * restored login flag, or Error if auth initialization takes longer than INIT_TIMEOUT_MS.
     */
    private fun initializeApp() {
        // Only run this logic for the very first initialization.
        if (_appState.value !is AppState.Loading) return

        viewModelScope.launch {
            // first { it } returns immediately if isInitialized is already true, otherwise it
            // suspends until a true value arrives. withTimeoutOrNull turns a timeout into null, so
            // only a literal true counts as success.
            Log.d(TAG, "initializeApp: Starting check with a ${INIT_TIMEOUT_MS}ms timeout.")

            // withTimeoutOrNull 会在指定时间后取消内部的协程
            val initializationSuccessful = withTimeoutOrNull(INIT_TIMEOUT_MS) {

                Log.d(TAG, "initializeApp: Waiting for AuthRepository to be initialized...")
                // 等待 AuthRepository 初始化完成 (isInitialized is true)
                authRepository.isInitialized.first { it }
                Log.d(TAG, "initializeApp: AuthRepository is initialized.")

                // 如果初始化完成了，我们返回一个 true
                true
            }

            // --- 检查协程是因为成功完成还是因为超时被取消 ---
            if (initializationSuccessful == true) {
                // --- 成功分支 ---
                Log.i(TAG, "initializeApp: Initialization successful within the time limit.")

                // 此时 isInitialized 已经为 true，我们可以安全地获取登录状态
                // Login state is read only after initialization, so it reflects the restored
                // session.
                _appState.value = AppState.Success(isLoggedIn = authRepository.isLoggedIn.value)

            } else {
                // --- 失败/超时分支 ---
                Log.e(TAG, "initializeApp: Initialization TIMED OUT after ${INIT_TIMEOUT_MS}ms.")

                // 更新 AppState 为 Error，触发UI显示错误界面
                _appState.value = AppState.Error("加载超时，请检查您的网络连接后重试。")
            }
        }
    }
    // --- 独立的个人数据轮询方法 ---
    private fun startPersonalDataSyncPolling() {
        // A second call while the loop's coroutine is still active is ignored, so only one polling
        // loop exists per ViewModel.
        if (personalDataSyncJob?.isActive == true) return // 防止重复启动

        personalDataSyncJob = viewModelScope.launch {
            // collectLatest cancels the previous block whenever isLoggedIn emits a new value. That
            // cancellation is what ends the endless while loop on logout, at the delay or inside
            // the use case call.
            authRepository.isLoggedIn.collectLatest { isLoggedIn ->
                if (isLoggedIn) {
                    Log.d(TAG, "Polling: User logged in detected. Starting personal data sync loop.")
                    // The first sync runs as soon as login is seen, and each next one starts 60 s
                    // after the previous finished. If each run takes 5 s, runs start at about 0 s,
                    // 65 s and 130 s.
                    while (true) {
                        Log.d(TAG, "Polling: Triggering scheduled personal data sync.")

                        // A result that is neither Success nor Error is neither logged nor acted
                        // on, and the loop simply waits and repeats.
                        val result = executeFullSyncUseCase()

                        if (result is Resource.Success) {
                            Log.i(TAG, "Polling: Scheduled personal sync successful.")
                        } else if (result is Resource.Error) {
                            Log.e(TAG, "Polling: Scheduled personal sync failed: ${result.message}")
                        }

                        delay(PERSONAL_SYNC_INTERVAL_MS)
                    }
                } else {
                    Log.d(TAG, "Polling: User logged out. Stopping personal data sync loop.")
                }
            }
        }
    }

    /**
     * Observes login state and database readiness, then triggers a data sync if needed.
     */
    private fun observeAndTriggerSync() {
        // combine 用于同时监控登录状态和数据库下载状态
        combine(
            authRepository.isLoggedIn,
            appPrefs.isFullDatabaseDownloaded
        ) { isLoggedIn, isDatabaseReady ->
            // 只有当用户登录且数据库下载完成后，才应该触发数据同步
            isLoggedIn && isDatabaseReady
        }
            .distinctUntilChanged() // 只有在触发条件从 false->true 或 true->false 时才继续
            .onEach { shouldTrigger ->
                Log.d(TAG, "Sync trigger check fired. Should trigger now: $shouldTrigger")
                // The pipeline only emits when the combined condition changes value, because of
                // distinctUntilChanged.
                if (shouldTrigger) {
                    // userId is read at trigger time. If it is null here, no sync runs and nothing
                    // fires again until the condition drops to false and rises back to true.
                    val currentUserId = authRepository.userId.value
                    if (currentUserId != null) {
                        // !!重要: 调用此方法进行数据同步!!
                        triggerDataSyncInternal(currentUserId)
                    }
                } else {
                    // 当用户注销或数据库准备状态变化时，于是我们重置UI状态
                    _syncState.value = SyncState.Idle
                }
            }.launchIn(viewModelScope)
    }


    /**
     * Runs the full data sync for the given user, at most once per SYNC_INTERVAL_MS unless the
     * stored timestamp marks a first sync. The Syncing check happens before launching, and the
     * Syncing state itself is set only after the mutex is acquired.
     */
    private fun triggerDataSyncInternal(currentUserId: Long) {
        // 🔧 优化：严格防止并发执行
        if (_syncState.value is SyncState.Syncing) {
            return
        }
        Log.i(TAG, "Attempting to start data sync process for user $currentUserId...")
        viewModelScope.launch {
            // 24小时检查逻辑...
            val lastSyncTime = syncTimestampManager.lastSuccessfulFullSyncTimestamp
            // The timestamp read here is the one written after the last successful run below, and
            // it is compared with the wall clock.
            Log.w(TAG, "上次同步的时间为： ($lastSyncTime) ")

            // 获取当前时间
            val currentTime = System.currentTimeMillis()

            // 步骤 1：新增一个明确的“首次同步”判断
// 这个条件成立，当从未同步过（0），或者时间戳等于初始值（1748304000000L）时
// 我们将这两个条件通过“或”（||）合并成一个单一的布尔变量。
            val isFirstSync = (lastSyncTime == 0L || lastSyncTime == 1748304000000L)

            // 步骤 2：计算时间间隔
            val elapsedTime = abs(currentTime - lastSyncTime)
            // abs treats a stored time in the future, as after a clock change, the same as one in
            // the past. With last = 1,000,000 and now = 50,000,000, elapsed is 49,000,000, which
            // is below 86,400,000, so the sync is skipped unless lastSyncTime is 0 or equals the
            // other constant checked above.
            val isIntervalPassed = elapsedTime >= SYNC_INTERVAL_MS

            // 步骤 3：使用新的判断变量来决定是否跳过
// 只有当最后得出的“不是首次同步”并且“时间间隔也没到”，才跳过
            if (!isFirstSync && !isIntervalPassed) {
                Log.i(TAG, "Sync skipped: Less than 24 hours have passed.")
                // Skipping leaves syncState untouched, so the UI keeps whatever state it last
                // showed.
                return@launch // 安全退出 launch 协程
            }

            // The lock is held across the whole sync and the state updates. A caller that also
            // uses this Mutex waits here until performFullSync returns.
            syncSessionMutex.withLock {
                _syncState.value = SyncState.Syncing("正在同步数据...")

                // force = false is passed through; any further throttling inside the repository is
                // separate from the 24-hour check above.
                val result = dataSyncRepository.performFullSync(force = false)

                when (result) {
                    is Resource.Success -> {
                        _syncState.value = SyncState.Success("所有数据同步完成!")
                        // The timestamp is written only on success, so after an error the next
                        // trigger is not throttled and retries at once.
                        syncTimestampManager.lastSuccessfulFullSyncTimestamp = System.currentTimeMillis()
                        Log.i(TAG, "Full data sync completed successfully.")
                    }
                    is Resource.Error -> {
                        // [统一错误处理]
                        val throwable = result.throwable
                        // Only 401 and 403 from an HttpException count as session failures.
                        // Network and other errors fall through to the Error state.
                        val isAuthError = throwable is HttpException && (throwable.code() == 401 || throwable.code() == 403)

                        if (isAuthError) {
                            // 如果是认证错误，统一交给 handleSessionExpired 处理
                            Log.w(TAG, "同步因认证错误 (${throwable.code()}) 而失败。强制登出。")
                            // The logout runs in its own coroutine, so the lock is released when
                            // this block ends and is not held while LogoutUseCase runs.
                            viewModelScope.launch { handleSessionExpired() }
                            // 更新UI状态为空闲，因为已经触发了注销流程
                            _syncState.value = SyncState.Idle
                        } else {
                            // 处理其他类型的错误 (如网络问题)
                            val errorMessage = result.message ?: "未知同步错误"
                            _syncState.value = SyncState.Error("数据同步失败: $errorMessage")
                            Log.e(TAG, "数据同步因一个非认证错误而失败: $errorMessage", throwable)
                        }
                    }
                    else -> {
                        // Catch-all for any other Resource subtype; its class name is put into the
                        // Error message.
                        val stateName = result::class.simpleName
                        _syncState.value = SyncState.Error("同步返回了意外的状态: $stateName")
                        Log.w(TAG, "Sync returned an unexpected state: $stateName")
                    }
                }
            }
        }
    }

    // Handles manual tab switches
    fun requestTabChange(route: String) {
        // A coroutine is needed because emit suspends while collectors are busy.
        viewModelScope.launch {
            _tabChangeEvent.emit(route)
        }
    }


    /**
     * Executes the full logout and data reset flow.
     */
    fun requestUserLogout(){
        // This path clears sync timestamps, resets syncState and then clears the auth session. It
        // does not go through LogoutUseCase, unlike handleSessionExpired.
        Log.i(TAG, "User logout requested.")
        viewModelScope.launch {
            // --- 执行完整的注销流程 ---
            Log.i(TAG, "Clearing all user-specific data due to logout.")

            dataSyncRepository.clearAllSyncTimestampsOnLogout()
            _syncState.value = SyncState.Idle
            // 调用 authRepository 的方法来清理会话
            authRepository.clearSession()

        }
    }

    /**
     * Verifies the session only if auth is already initialized and logged in; otherwise it returns
     * without waiting, unlike checkSessionOnResume.
     */
    fun checkSessionStatus() {
        // 首先检查基本状态，避免不必要的网络调用
        if (!authRepository.isLoggedIn.value || !authRepository.isInitialized.value) {
            Log.d(TAG, "checkSessionStatus: Skipping, not logged in or not initialized.")
            return
        }

        Log.d(TAG, "checkSessionStatus: User is logged in locally. Pinging server to verify session...")

        viewModelScope.launch {
            try {
                // 检查是否有userId
                val currentUserId = authRepository.userId.value
                if (currentUserId == null) {
                    // 理论上，如果isLoggedIn为true，userId不应为null。
                    // 加入这个检查是为了处理一种极端的、不一致的状态。
                    Log.w(TAG, "checkSessionStatus: Inconsistent state (token exists, but userId is null). Forcing logout.")
                    // handleSessionExpired is called directly here and suspends this coroutine
                    // until LogoutUseCase finishes.
                    handleSessionExpired()
                    return@launch
                }

                // 使用无参数的个人资料接口探测会话
                val response = profileApiService.getUserProfile()

                // 对返回的 Response 进行合法性判断
                Log.i(TAG, "checkSessionOnResume: Probe request completed with code: ${response.code()}, message: ${response.message()}")
                // Any status outside 2xx is treated as an expired session, not only 401.
                if (response.isSuccessful) {
                    Log.i(TAG, "checkSessionOnResume: Session is valid (2xx).")
                } else {
                    Log.w(TAG, "checkSessionOnResume: Session is INVALID (non-2xx response: ${response.code()}). Forcing logout.")
                    handleSessionExpired()
                    return@launch
                }
                Log.i(TAG, "checkSessionStatus: Session is valid.")
                // 如果当前还不是 Success 状态，则更新为已登录的 Success 状态
                if (_appState.value !is AppState.Success) {
                    // The false case of AppState.Success is never set here, because reaching this
                    // line means the local state was logged in.
                    _appState.value = AppState.Success(true) // 此处，我们明确知道是登录状态为true
                }

            } catch (e: HttpException) {
                // A 401 error means the session is now invalid. Force a logout.
                if (e.code() == 401) {
                    Log.w(TAG, "checkSessionStatus: Session is INVALID (401 Unauthorized). Forcing logout.")
                    handleSessionExpired()
                } else {
                    // Other HTTP errors are treated like network errors: keep the user logged in.
                    Log.e(TAG, "checkSessionStatus: Network error while verifying session. Allowing offline mode.", e)
                    // Non-401 HTTP failures, including 403, keep the user logged in here. In
                    // contrast, the sync path logs out on 403.
                    if (_appState.value !is AppState.Success) {
                        _appState.value = AppState.Success(true)
                    }
                }
            } catch (e: Exception) {
                // Network errors (IOException, SocketTimeoutException, etc.) should be ignored
                // to support offline usage. We assume the session is still valid.
                Log.e(TAG, "checkSessionStatus: Network error while verifying session. Allowing offline mode.", e)
                // Any other exception, including timeouts and connection failures, is treated as
                // offline use, and the Loading or Error screen is replaced by Success(true).
                if (_appState.value !is AppState.Success) {
                    // 网络错误，但App已在运行，也认为加载成功。
                    _appState.value = AppState.Success(true)
                }
            }
        }
    }

    /**
     * Waits in order for initialization, login and a non-null subUserId before pinging the server.
     * Each call launches its own waiter, so several calls made while logged out each send a probe
     * once the conditions hold.
     */
    fun checkSessionOnResume() {
        // 方法入口
        Log.d(TAG, "checkSessionOnResume triggered.")
        viewModelScope.launch {
            // 步骤 1: 等待应用完成初始化
            authRepository.isInitialized.first { initialized -> initialized }

// 步骤 2: 接着等待“已登录”状态变为 true
            authRepository.isLoggedIn.first { loggedIn -> loggedIn }

// 步骤 3: 再等待“已选择子账户”状态变为 true
// 这个 .first {} 就是用来等待异步返回的 ID 不为 null
            authRepository.subUserId.first { subUserId -> subUserId != null }

            Log.d(TAG, "checkSessionOnResume: State is now LOGGED_IN & Subuser selected. Pinging server...")
            Log.d(TAG, "checkSessionOnResume: State is now LOGGED_IN. Pinging server...")

            try {
                // 使用无参数的个人资料接口探测会话
                val currentUserId = authRepository.userId.value
                    ?: throw IllegalStateException("User is logged in but userId is null")
                // userId is checked first. If it is null, the IllegalStateException lands in the
                // generic catch below and is only logged.
                val response = profileApiService.getUserProfile()

                // 对返回的 Response 进行合法性判断
                Log.i(TAG, "checkSessionOnResume: Probe request completed with code: ${response.code()}, message: ${response.message()}")
                if (response.isSuccessful) {
                    Log.i(TAG, "checkSessionOnResume: Session is valid (2xx).")
                } else {
                    Log.w(TAG, "checkSessionOnResume: Session is INVALID (non-2xx response: ${response.code()}). Forcing logout.")
                    // No return follows, so the log line after the if runs even after this logout.
                    handleSessionExpired()
                }


                Log.i(TAG, "checkSessionOnResume: Session is valid.")

            } catch (e: JsonDataException) {
                // 处理JSON解析错误 - 会话无效时返回的内容可能不是JSON
                Log.w(TAG, "checkSessionOnResume: JSON parsing failed. Likely invalid session. Forcing logout.", e)
                // A body that cannot be parsed into the profile type is treated as an expired
                // session, in the same way as a 401.
                handleSessionExpired()
            }catch (e: HttpException) {
                // A 401 error means the session is now invalid. Force a logout.
                if (e.code() == 401) {
                    Log.w(TAG, "checkSessionOnResume: Session is INVALID (401). Clearing local session.")
                    handleSessionExpired()
                } else {
                    // Other HTTP codes are logged only; the session and appState stay as they are.
                    Log.e(TAG, "checkSessionOnResume: HTTP error while verifying session.", e)
                }
            } catch (e: Exception) {
                // Network errors should be ignored to support offline usage. We assume the session is still valid.
                Log.e(TAG, "checkSessionOnResume: Network error while verifying session.", e)
            }
        }
    }

    /**
     * A centralized method to handle session expiration.
     */
    private suspend fun handleSessionExpired() {
        // Shared by the sync and both session checks, so every session failure clears data through
        // the same LogoutUseCase call.
        Log.w(TAG, "handleSessionExpired: Clearing all user-specific data via LogoutUseCase...")

        // 调用 LogoutUseCase 执行下线流程
        logoutUseCase()

        Log.i(TAG, "handleSessionExpired: 安全下线和数据重置流程执行完毕。")
    }

    /**
     * Resets the sync state from a terminal state (Success/Error) back to Idle.
     */
    fun resetSyncStateToIdle() {
        // We only want to reset if the current state is one of the final states.
        if (_syncState.value is SyncState.Success || _syncState.value is SyncState.Error) {
            // Syncing and Idle are left alone, so a sync in progress cannot be hidden by this
            // call.
            _syncState.value = SyncState.Idle
        }
    }

    /**
     * viewModelScope is cancelled by the framework after this method, which also stops the sync
     * pipeline. The polling job is cancelled explicitly as well.
     */
    override fun onCleared() {
        super.onCleared()
        Log.i(TAG, "MainViewModel cleared. Cancelling all ongoing jobs.")
        // 停止个人数据轮询
        personalDataSyncJob?.cancel()
    }

    companion object {
        private const val TAG = "MainViewModel"
        /**
         * Pause between the end of one personal sync and the start of the next.
         */
        private const val PERSONAL_SYNC_INTERVAL_MS = 60_000L // 1 minute
    }
}
