/*
 * Backs a screen that lists the signed-in main account's sub-accounts and switches the active one.
 * The init block watches the main and current sub-account ids and re-subscribes to the local
 * sub-account list whenever either changes. It copies the list fields into uiState. A switch runs
 * in steps: selecting an account loads a captcha and records the pending target. The dialog can
 * then request an SMS code, which needs the entered captcha and starts a 60-second countdown.
 * Confirming calls the switch API, updates the session, runs a full sync and emits SwitchSuccess.
 * One-off signals go through eventFlow; everything else is held in uiState.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SwitchSubAccountRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.model.ManageSubAccountsEvent
import com.beltezo.sx_dictionary.features.profile.domain.model.ManageSubAccountsUiState
import com.beltezo.sx_dictionary.features.profile.domain.usecase.CheckCanAddSubAccountUseCase
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ManageSubAccountsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val checkCanAddSubAccountUseCase: CheckCanAddSubAccountUseCase,
    private val authApiService: AuthApiService,
    private val executeFullSyncUseCase: ExecuteFullSyncUseCase,
) : ViewModel() {

    /**
     * Log tag shared by every log call in this class.
     */
    private val TAG = "ManageSubAccountsVM"

    private val _uiState = MutableStateFlow(ManageSubAccountsUiState())
    val uiState: StateFlow<ManageSubAccountsUiState> = _uiState.asStateFlow()

    /**
     * With the default zero replay and buffer, an event emitted while no collector is subscribed
     * is dropped, not queued for a later screen.
     */
    private val _eventFlow = MutableSharedFlow<ManageSubAccountsEvent>()
    val eventFlow: SharedFlow<ManageSubAccountsEvent> = _eventFlow.asSharedFlow()

    init {
        // combine emits only after both flows have produced a value, and filterNotNull holds
        // everything back until a main id exists. flatMapLatest cancels the previous list
        // subscription whenever either id changes.
        viewModelScope.launch {
            // --- 组合主账号ID和当前选用子账号ID的Flow ---
            combine(authRepository.userId.filterNotNull(), authRepository.subUserId) { mainAccountId, currentSubId ->
                mainAccountId to currentSubId
            }.flatMapLatest { (mainAccountId, currentSubId) ->
                // --- 切换到监听本地数据库中子账号列表的Flow ---
                authRepository.getLocalSubUsersForParentFlow(mainAccountId).map { subAccounts ->
                    val canAdd = checkCanAddSubAccountUseCase(mainAccountId, subAccounts.size)
                    // Only the list fields of this state are copied into the current UI state by
                    // the collector below, so error text, captcha, entered code and SMS countdown
                    // are kept and an open dialog survives a list update.
                    ManageSubAccountsUiState(
                        subAccounts = subAccounts,
                        currentSelectedSubUserId = currentSubId,
                        canAddMore = canAdd
                    )
                }
            }.catch { e ->
                Log.e(TAG, "Error collecting UI state.", e)
                // catch handles only upstream failures and then completes the flow, so list
                // updates stop after an error until this ViewModel is recreated.
                _uiState.update { it.copy(isLoading = false, error = "加载子账号信息失败") }
            }.collectLatest { stateFromData ->
                // 将数据流中的子账号列表状态更新到UI
                _uiState.update {
                    // isLoading stays true only while a switch is in flight (isLoading true and a
                    // pending target set). In every other case it becomes false, which clears the
                    // initial loading state on the first list emission.
                    it.copy(
                        subAccounts = stateFromData.subAccounts,
                        currentSelectedSubUserId = stateFromData.currentSelectedSubUserId,
                        canAddMore = stateFromData.canAddMore,
                        isLoading = it.isLoading && it.pendingSwitchVerificationFor != null
                    )
                }
            }
        }
    }

    fun onAddSubAccountClicked() {
        // emit is a suspend call, so it runs in a coroutine. Nothing is emitted when canAddMore is
        // false.
        viewModelScope.launch {
            if (_uiState.value.canAddMore) {
                _eventFlow.emit(ManageSubAccountsEvent.NavigateToAddForm)
            }
        }
    }

    /**
     * 当用户点击一个子账号时，只负责启动切换流程并显示验证弹窗。
     */
    fun onSubAccountSelected(targetSubUserId: Int) {
        // 如果点击的是已选中的账号，或正在执行其他切换，则不操作
        if (_uiState.value.currentSelectedSubUserId == targetSubUserId || _uiState.value.isLoading) return

        // The isLoading guard above also blocks a new selection while a switch request is running.
        // fetchCaptcha only launches a coroutine, so the pending target is set before the captcha
        // arrives.
        Log.d(TAG, "Sub-account with ID $targetSubUserId selected. Prompting for 2FA.")
        // --- 触发验证码 ---
        fetchCaptcha()
        _uiState.update { it.copy(pendingSwitchVerificationFor = targetSubUserId) }
    }

    fun onCaptchaEntered(code: String) {
        // Typing clears any shown error, so a stale message does not stay next to a corrected
        // code.
        _uiState.update { it.copy(error = null, userEnteredCaptcha = code) }
    }

    fun fetchCaptcha() {
        viewModelScope.launch {
            _uiState.update { it.copy(isCaptchaLoading = true) }
            try {
                val response = authApiService.getCaptcha()
                // Success needs both an HTTP 2xx and success == true in the body. On success the
                // entered code is reset, because the new uuid pairs with a new image. On failure
                // the previous captchaImg and captchaUuid are left as they were.
                if (response.isSuccessful && response.body()?.success == true) {
                    val body = response.body()!!
                    _uiState.update {
                        it.copy(
                            captchaImg = body.img,
                            captchaUuid = body.uuid,
                            userEnteredCaptcha = "",
                            isCaptchaLoading = false
                        )
                    }
                } else {
                    _uiState.update { it.copy(isCaptchaLoading = false, error = "验证码加载失败") }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isCaptchaLoading = false, error = "验证码加载失败") }
            }
        }
    }

    /**  由弹窗中的“确认”按钮调用，负责执行切换API */
    fun confirmAndSwitchSubAccount(verificationType: String, verificationValue: String) {
        // Without a pending target there is no dialog context, so the call is ignored silently.
        val targetSubId = _uiState.value.pendingSwitchVerificationFor ?: return

        // A blank value is rejected before any coroutine or network call, and isLoading is never
        // set.
        if (verificationValue.isBlank()) {
            _uiState.update { it.copy(error = "请输入验证信息") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val request = SwitchSubAccountRequest(
                    targetSubUserId = targetSubId,
                    verificationType = verificationType,
                    verificationValue = verificationValue
                )
                val response = authApiService.switchSubAccount(request)

                if (response.isSuccessful && response.body() != null) {
                    val loginResponse = response.body()!!
                    // The session is updated with the target id first. The full sync is called
                    // next, and only after that is the pending target cleared and SwitchSuccess
                    // emitted. Until then isLoading stays true and the dialog remains open.
                    authRepository.updateSession(loginResponse, targetSubId)
                    Log.i(TAG, "Sub-account switch to $targetSubId successful.")

                    // --- 调用全量同步 ---
                    Log.i(TAG, "Triggering immediate personal data sync after sub-account switch...")
                    executeFullSyncUseCase()

                    _uiState.update { it.copy(isLoading = false, pendingSwitchVerificationFor = null) }
                    _eventFlow.emit(ManageSubAccountsEvent.SwitchSuccess)
                } else {
                    // The error body text is preferred and the HTTP status message is the
                    // fallback, so the shown text is whatever the server sent.
                    val errorMsg = "切换失败: ${response.errorBody()?.string() ?: response.message()}"
                    Log.w(TAG, "Sub-account switch failed: $errorMsg")
                    _uiState.update { it.copy(isLoading = false, error = errorMsg) }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception during sub-account switch.", e)
                // A retrofit HttpException shows its status code. Any other exception gets a
                // generic message.
                val errorMsg = if (e is HttpException) "网络错误: ${e.code()}" else "切换时发生未知错误"
                _uiState.update { it.copy(isLoading = false, error = errorMsg) }
            }
        }
    }

    /** 由弹窗的“取消”按钮调用，用于清理状态 */
    fun cancelSwitchSubAccount() {
        // Captcha image, uuid and any running SMS countdown are kept. Only the dialog-specific
        // input and the target are cleared.
        _uiState.update {
            it.copy(
                error = null,
                pendingSwitchVerificationFor = null,
                userEnteredCaptcha = ""
            )
        }
    }

    fun sendSwitchVerificationSms() {
        val currentState = _uiState.value
        // Prevents a second send while one is in flight or while the countdown is still above
        // zero.
        if (currentState.isSendingSwitchSms || currentState.switchSmsCountdown > 0) return

        if (currentState.userEnteredCaptcha.isBlank()) {
            _uiState.update { it.copy(error = "请先输入图形验证码") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isSendingSwitchSms = true, error = null) }
            try {
                // 从仓库获取当前登录用户的手机号
                val phone = authRepository.currentUserEntity.first()?.phone
                if (phone == null) {
                    _uiState.update { it.copy(error = "无法获取账号手机号") }
                    return@launch
                }

                // 发送验证码
                val request = SendCodeRequest(
                    phone = phone, // 使用当前账号的手机号进行验证
                    uuid = currentState.captchaUuid ?: "",
                    captchaCode = currentState.userEnteredCaptcha
                )
                val response = authApiService.sendLoginCode(request)

                if (response.isSuccessful) {
                    Log.d(TAG, "Successfully sent SMS")
                    startSmsCountdown()
                } else {
                    // fetchCaptcha replaces the uuid and clears the entered code, so a retry needs
                    // the code from the new image.
                    fetchCaptcha()
                    _uiState.update { it.copy(error = "发送失败，请刷新图形码后重试") }
                }
            } catch (e: Exception) {
                fetchCaptcha()
                Log.e(TAG, "Failed to send verification SMS.", e)
                _uiState.update { it.copy(error = "网络连接异常") }
            } finally {
                _uiState.update { it.copy(isSendingSwitchSms = false) }
            }
        }
    }

    private fun startSmsCountdown() {
        viewModelScope.launch {
            // Publishes 60, 59, … 1 at one-second steps, then 0. This takes about 60 seconds, and
            // it runs in viewModelScope. cancelSwitchSubAccount does not stop it.
            for (i in 60 downTo 1) {
                _uiState.update { it.copy(switchSmsCountdown = i) }
                delay(1000)
            }
            _uiState.update { it.copy(switchSmsCountdown = 0) }
        }
    }

    fun clearError() {
        // Clears the error message only; every other field is left as it is.
        _uiState.update { it.copy(error = null) }
    }
}
