/*
 * Keeps the signed-in session (user id, selected sub-user id and access token) in three state
 * flows that mirror keys in a preferences DataStore, and copies account data from server responses
 * into Room. A coroutine launched at construction collects every DataStore change, copies the
 * values into the flows and sets isInitialized on the first emission. updateSession,
 * selectActiveSubUser(null) and clearSession set the flows directly and also edit DataStore, so
 * the collector later applies the same values again; setActiveSubUser edits only DataStore and
 * relies on the collector. currentUserEntity and currentSelectedSubUserEntity follow the ids by
 * switching to the matching DAO query. Sub-account switching and password checks call the remote
 * API, and a failed session update clears the whole session.
 */
package com.beltezo.sx_dictionary.features.auth.data.repository

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.withTransaction
import com.beltezo.sx_dictionary.core.di.ApplicationScope
import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider
import com.beltezo.sx_dictionary.core.utils.PrefKeys
import com.beltezo.sx_dictionary.core.utils.SessionDataFromStore
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.LoginRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterSuccessResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SwitchSubAccountRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatus
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A singleton, so the app has one DataStore collector and one shared set of session flows, and
 * every reader sees the same ids and token.
 */
@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val appDatabase: AppDatabase,
    private val subUserDao: SubUserDao,
    private val userDao: UserDao,
    private val dataStore: DataStore<Preferences>,
    @ApplicationScope private val applicationScope: CoroutineScope,
    private val authApiServiceProvider: Provider<AuthApiService>,
    private val syncTimestampManager: SyncTimestampManager
) : AuthRepository {

    private val TAG = "AuthRepositoryImpl"
    /**
     * The service is taken from the provider only on the first network call, so constructing this
     * repository does not build the API service.
     */
    private val authApiService: AuthApiService by lazy { authApiServiceProvider.get() }

    /**
     * Null means no signed-in user. The init collector writes this field on every DataStore
     * emission, and updateSession and clearSession also write it directly.
     */
    private val _userId = MutableStateFlow<Long?>(null)
    override val userId: StateFlow<Long?> = _userId.asStateFlow()

    private val _subUserId = MutableStateFlow<Int?>(null)
    override val subUserId: StateFlow<Int?> = _subUserId.asStateFlow()

    private val _authToken = MutableStateFlow<String?>(null)
    override val authToken: StateFlow<String?> = _authToken.asStateFlow()

    /**
     * Stays false until the collector has applied the first DataStore emission, including the
     * empty one produced after a read IOException. After that it never returns to false.
     */
    private val _isInitialized = MutableStateFlow(false)
    override val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    /**
     * flatMapLatest cancels the previous DAO query whenever the id changes; a null id yields a
     * single null. distinctUntilChanged drops repeated equal rows.
     */
    override val currentUserEntity: Flow<UserEntity?> = userId.flatMapLatest { id ->
        id?.let { userDao.getUserById(it) } ?: flowOf(null)
    }.distinctUntilChanged()

    /**
     * Any non-blank token counts as logged in. The upstream stays active for 5 seconds after the
     * last subscriber leaves. The initial false can be seen briefly even when a token is stored.
     */
    override val isLoggedIn: StateFlow<Boolean> = _authToken
        .map { !it.isNullOrBlank() }
        .stateIn(applicationScope, SharingStarted.WhileSubscribed(5000), false)

    override val currentSelectedSubUserEntity: Flow<SubUserEntity?> = subUserId.flatMapLatest { id ->
        id?.let { subUserDao.getSubUserById(it) } ?: flowOf(null)
    }.distinctUntilChanged()


    init {
        Log.d(TAG, "Initializing...")
        Log.d("AUTH_STATE_DEBUG", "----------------------------------------------------")
        Log.d("AUTH_STATE_DEBUG", "AuthRepositoryImpl: INSTANCE CREATED (init block starts)")
        Log.d("AUTH_STATE_DEBUG", "----------------------------------------------------")

        // 直接启动一个协程，持续监听 DataStore 中的会话数据
        applicationScope.launch {
            // The collector runs in applicationScope for the lifetime of that scope, so the
            // session flows follow DataStore even when the change comes from another writer.
            dataStore.data
                .catch { exception ->
                    Log.e(TAG, "Error reading preferences from DataStore.", exception)
                    // A read IOException is replaced by empty preferences, so all three values
                    // become null (signed out) and initialization still completes. Any other
                    // exception is rethrown and ends this collector.
                    if (exception is IOException) {
                        emit(emptyPreferences())
                    } else {
                        throw exception
                    }
                }
                .map { prefs ->
                    SessionDataFromStore(
                        userId = prefs[PrefKeys.USER_ID],
                        subUserId = prefs[PrefKeys.SUB_USER_ID],
                        authToken = prefs[PrefKeys.AUTH_TOKEN]
                    )
                }
                .collectLatest { data ->
                    // collectLatest 确保在 DataStore 每次更新时都执行
                    _userId.value = data.userId
                    // Each emission overwrites all three values, and a key that is absent from the
                    // preferences sets its flow to null.
                    _subUserId.value = data.subUserId
                    _authToken.value = data.authToken

                    // 使用一个标志位，确保 "Initialization complete" 日志只被打印一次
                    if (!_isInitialized.value) {
                        // Only the first emission flips the flag; later emissions only log.
                        _isInitialized.value = true
                        Log.d(TAG, "Initialization complete. DataStore initial values loaded.")
                    } else {
                        Log.d(TAG, "DataStore values updated.")
                    }

                    // Only the first five characters of the token are logged.
                    Log.d(
                        TAG,
                        "Current state: userId=${_userId.value}, subUserId=${_subUserId.value}, token=${_authToken.value?.take(5)}..."
                    )
                }
        }
    }

    // --- 公开接口实现 ---

    override suspend fun updateSession(authData: RegisterSuccessResponse, selectedSubUserId: Int?) {
        // Every step inside this try (flows, DataStore, Room) is covered by the catch below, so
        // any failure ends in clearSession and an IOException.
        try {
            // The user id, token and sub-account list are read from the server response, while the
            // sub-user id comes from the caller.
            val coreUserId = authData?.user?.userId
            val currentSubUserId = selectedSubUserId
            val newAuthToken = authData?.token?.accessToken
            val subAccountsFromServer = authData?.subAccounts

            Log.d(
                TAG,
                "updateSession \u89e6\u53d1: userId=$coreUserId, subUserId=$currentSubUserId, Token\u524d\u7f00=${newAuthToken?.take(10)}..."
            )
            // Only non-null values overwrite the flows; a missing value keeps the previous one.
            // For example, a response with a token but a null selectedSubUserId replaces the token
            // and keeps the current subUserId.
            if (coreUserId != null) _userId.value = coreUserId
            if (currentSubUserId != null) _subUserId.value = currentSubUserId
            if (!newAuthToken.isNullOrBlank()) {
                _authToken.value = newAuthToken
            } else if (authData == null) {
                _userId.value = null
                _subUserId.value = null
                _authToken.value = null
            }

            // The DataStore edit follows the same keep-if-missing rules as the flows above, so the
            // collector re-emits values that the flows already hold.
            dataStore.edit { prefs ->
                if (coreUserId != null) {
                    prefs[PrefKeys.USER_ID] = coreUserId
                } else if (authData == null) {
                    prefs.remove(PrefKeys.USER_ID)
                }

                if (currentSubUserId != null) {
                    prefs[PrefKeys.SUB_USER_ID] = currentSubUserId
                } else if (authData == null) {
                    prefs.remove(PrefKeys.SUB_USER_ID)
                }

                if (!newAuthToken.isNullOrBlank()) {
                    prefs[PrefKeys.AUTH_TOKEN] = newAuthToken
                } else if (authData == null) {
                    prefs.remove(PrefKeys.AUTH_TOKEN)
                }
            }

            // The parent-user upsert and the sub-user upserts commit together or not at all. An
            // exception rolls both back before the outer catch clears the session.
            appDatabase.withTransaction {
                if (authData?.user?.userId != null) {
                    val accountToSync = authData.user!!
                    val now = System.currentTimeMillis()
                    // The server user becomes a local UserEntity. maxSubAccounts falls back to 3
                    // when the response omits it, and fields the response lacks are left null.
                    val parentEntity = UserEntity(
                        userId = accountToSync.userId!!,
                        username = accountToSync.phone ?: "",
                        password = "",
                        email = accountToSync.userId.toString(),
                        avatar = accountToSync.avatarUrl,
                        nickname = accountToSync.nickname,
                        phone = accountToSync.phone,
                        birthday = null,
                        createTime = now,
                        updateTime = now,
                        address = null,
                        school = null,
                        qqNumber = null,
                        hireDate = null,
                        roleId = 0L,
                        maxSubAccounts = accountToSync.maxSubAccounts ?: 3
                    )
                    userDao.upsertUser(parentEntity)
                    Log.d(TAG, "Inside transaction: Synced parent user ${accountToSync.userId}.")
                }

                // Sub-accounts are saved only when the response has both a sub-account list and a
                // user id, because each row needs coreUserId as its parent.
                if (subAccountsFromServer != null && coreUserId != null) {
                    val subUserEntitiesToSave = subAccountsFromServer.mapNotNull { dto ->
                        try {
                            // The status text is uppercased and looked up with valueOf, and a null
                            // status becomes UNKNOWN. For example, "active" is looked up as
                            // ACTIVE. A name with no matching constant throws, and the catch below
                            // handles it. Missing timestamps fall back to the current time.
                            SubUserEntity(
                                subUserId = dto.subUserId,
                                parentUserId = coreUserId,
                                subUserNickname = dto.nickname.toString(),
                                grade = dto.grade,
                                school = dto.school,
                                city = dto.city,
                                phone = dto.phone,
                                className = dto.className,
                                avatar = dto.avatarUrl,
                                status = SubUserStatus.valueOf(dto.status?.uppercase() ?: "UNKNOWN"),
                                createTime = dto.createdAt ?: System.currentTimeMillis(),
                                updateTime = dto.updatedAt ?: System.currentTimeMillis()
                            )
                        } catch (e: Exception) {
                            // Returning null makes mapNotNull drop only this sub-account, so one
                            // bad entry does not abort the sync or the transaction.
                            Log.e(TAG, "Error mapping sub-account ${dto.subUserId} to entity", e)
                            null
                        }
                    }
                    // When every entry was dropped or the list was empty, the DAO call is skipped.
                    if (subUserEntitiesToSave.isNotEmpty()) {
                        subUserDao.upsertAllSubUsers(subUserEntitiesToSave)
                        Log.d(TAG, "Inside transaction: Synced ${subUserEntitiesToSave.size} sub-accounts.")
                    } else {
                        Log.w(TAG, "Inside transaction: No sub-accounts to sync.")
                    }
                } else {
                    Log.w(TAG, "Inside transaction: No sub-accounts to sync.")
                }
            }
            Log.i(TAG, "Session update and local DB sync successful.")
        } catch (e: Exception) {
            // The session is cleared and the error is wrapped, so callers always receive an
            // IOException that carries the original cause.
            Log.e(TAG, "Update session FAILED. Clearing session as a safety measure.", e)
            clearSession()
            throw IOException("Failed to update user session. Please try again.", e)
        }
    }

    /**
     * 通过 API 切换子账号，并用返回的新 Token 更新会话
     */
    override suspend fun selectActiveSubUser(subUserId: Int?) {
        // 1. 如果是要切换回主账号 (subUserId 为 null), 直接清除本地状态
        if (subUserId == null) {
            // Switching back to the main account makes no API call. It clears only the sub-user id
            // and leaves the user id and token in place.
            Log.w(TAG, "selectActiveSubUser called with null. Clearing sub-user from session.")
            _subUserId.value = null
            dataStore.edit { prefs -> prefs.remove(PrefKeys.SUB_USER_ID) }
            return
        }

        // 2. 如果是要切换到一个子账号 (subUserId 有值)
        Log.i(TAG, "Attempting to switch and activate sub-user $subUserId via API call...")
        try {
            // The request carries the target sub-user and the device model from
            // DeviceInfoProvider.
            val request = SwitchSubAccountRequest(
                targetSubUserId = subUserId,
                verificationType = "login_session",
                verificationValue = "",
                platform = "APP",
                deviceModel = DeviceInfoProvider.getModel()

            )

            // This is a Retrofit Response, so a non-2xx status does not throw and is checked
            // below.
            val response = authApiService.switchSubAccount(request)

            // 3. 检查API调用是否成功
            if (response.isSuccessful && response.body() != null) {
                // 4. 【成功】拿到新Token，调用 updateSession 更新所有状态
                val loginResponse = response.body()!!
                // The new token and the sub-account list in the response go through updateSession.
                // The explicit subUserId is stored even though the response itself carries no
                // selected sub-user id.
                updateSession(loginResponse, subUserId) // 这会更新Token和SubUserId到DataStore和状态流
                Log.i(TAG, "Successfully switched sub-user and updated session with new token.")
            } else {
                // 5. 【失败】处理API错误
                val error = response.errorBody()?.string() ?: response.message()
                // The error text is the error body when there is one, otherwise the HTTP status
                // message.
                val errorMsg = "切换子账号失败: $error"
                Log.e(TAG, "Failed to switch sub-user via API: $errorMsg")
                // 抛出异常，让调用方知道发生了错误
                throw IOException(errorMsg)
            }
        } catch (e: Exception) {
            // Every failure reaches the caller after it is logged. This includes the IOException
            // from the failure branch above and the one thrown by updateSession, which has already
            // cleared the session.
            Log.e(TAG, "Exception during sub-user switch API call.", e)
            // 向上抛出异常
            throw e
        }
    }

    /**
     * Writes only DataStore, with no API call and no token change. _subUserId changes only when
     * the init collector receives this edit, so subUserId can still show the old value right after
     * this returns.
     */
    override suspend fun setActiveSubUser(subUserId: Int) {
        Log.d(TAG, "Setting active sub-user to: $subUserId")

        dataStore.edit { settings ->
            settings[PrefKeys.SUB_USER_ID] = subUserId
        }
    }

    /**
     * A database error becomes a single empty list, and the flow then completes, so the caller
     * gets no later updates.
     */
    override fun getLocalSubUsersForParentFlow(parentUserId: Long): Flow<List<SubUserEntity>> {
        return subUserDao.getSubUsersByParent(parentUserId)
            .catch { e ->
                Log.e(TAG, "Error getting local sub users flow for parent $parentUserId from DB", e); emit(
                emptyList()
            )
            }
    }

    /**
     * A database error becomes a single null, and the flow then completes.
     */
    override fun getLocalSubUserFlow(subUserId: Int): Flow<SubUserEntity?> {
        return subUserDao.getSubUserById(subUserId)
            .catch { e ->
                Log.e(TAG, "Error getting local sub user flow $subUserId from DB", e); emit(
                null
            )
            }
    }

    override suspend fun clearSession() {
        Log.e("AUTH_STATE_DEBUG", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
        Log.e("AUTH_STATE_DEBUG", "CRITICAL: clearSession() was CALLED! This is the cause of the logout.")
        // The Exception is created only to log the caller's stack trace and is never thrown.
        Log.e("AUTH_STATE_DEBUG", "Stack trace of the caller:", Exception("Who called clearSession?"))
        Log.e("AUTH_STATE_DEBUG", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
        // 在清除状态前，先获取当前用户ID
        val userIdToClear = _userId.value

        Log.d(TAG, "Clearing session initiated.")
        _userId.value = null
        _subUserId.value = null
        _authToken.value = null
        // After the keys are removed, the collector emits nulls that match the values just set.
        dataStore.edit { prefs ->
            prefs.remove(PrefKeys.USER_ID)
            prefs.remove(PrefKeys.SUB_USER_ID)
            prefs.remove(PrefKeys.AUTH_TOKEN)
        }

        // 当用户登出时，重置其个人同步时间戳
        if (userIdToClear != null) {
            // 将时间重置为 0
            syncTimestampManager.setPersonalSyncTimestamp(userIdToClear, 0L)
            Log.i("LogoutUseCase", "Personal sync timestamp for user $userIdToClear reset to 0.")
        }
    }

    override suspend fun saveNewSubAccountLocally(subUserEntity: SubUserEntity) {
        // Insert errors are logged and rethrown, so the caller can detect a failed save.
        withContext(Dispatchers.IO) {
            // The insert runs on the IO dispatcher. Its behaviour on a duplicate subUserId depends
            // on the DAO's conflict strategy.
            try {
                subUserDao.insertSubUser(subUserEntity)
                Log.d(TAG, "New sub-account ${subUserEntity.subUserId} saved locally.")
            } catch (e: Exception) {
                Log.e(TAG, "Error saving new sub-account locally", e)
                throw e
            }
        }
    }

    /**
     * Checks the password by making a full login call with the current user's phone. The returned
     * token is discarded and the session is left unchanged.
     */
    override suspend fun verifyPassword(password: String): Boolean {
        Log.d(TAG, "verifyPassword: 启动静默登录校验密码...")
        try {
            // 获取当前本地用户 (因为需要用它的手机号)
            val currentUser = currentUserEntity.firstOrNull()
            val phone = currentUser?.phone

            if (phone.isNullOrBlank()) {
                Log.w(TAG, "verifyPassword: 无法获取手机号，校验失败")
                return false
            }

            // 调用后端登录接口
            val request = LoginRequest(
                identifier = phone,
                password = password,
                platform = "APP",
                deviceModel = DeviceInfoProvider.getModel()
            )

            val response = authApiService.login(request)

            // Any 2xx response counts as a correct password. A rejection and a thrown network
            // error both return false, so the caller cannot tell them apart.
            if (response.isSuccessful) {
                // 只要能返回成功响应，就证明密码是对的
                Log.i(TAG, "verifyPassword: 密码核验成功！")
                return true
            } else {
                // 如果返回 401 或其他错误
                Log.w(TAG, "verifyPassword: 密码核验失败，服务器拒绝。")
                return false
            }
        } catch (e: Exception) {
            Log.e(TAG, "verifyPassword: 密码校验过程中发生异常", e)
            // 网络错误等情况也返回 false
            return false
        }
    }
}
