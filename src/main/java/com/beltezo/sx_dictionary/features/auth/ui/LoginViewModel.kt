/*
 * Runs the login screen. It holds form input in separate flows and all other screen state in one
 * LoginUiState flow, and it turns user actions into calls to the auth API. Password, SMS and
 * two-factor logins all end in processSuccessfulLogin. That function stores the session through
 * AuthRepository and then picks the next screen state from the number of sub-accounts. When the
 * user must choose a sub-account, onSubAccountSelected activates it and runs a full sync before
 * the login counts as complete. Navigation requests go out separately as one-shot events on
 * uiEvent.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ErrorResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.LoginRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.LoginUiState
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterSuccessResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SmsLoginRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.TwoFactorAuthChallengeDto
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.TwoFactorLoginRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val authApiService: AuthApiService,
    private val executeFullSyncUseCase: ExecuteFullSyncUseCase
) : ViewModel() {

    /**
     * Log tag used by every Log call in this class.
     */
    private val TAG = "LoginViewModel"

    /**
     * Single source of screen state: loading flags, captcha data, error text, SMS countdown,
     * two-factor challenge and the sub-account outcome. Every change goes through update with
     * copy, so fields that a step does not name keep their values.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    // --- 表单字段状态 ---
    private val _identifier = MutableStateFlow("")
    val identifier: StateFlow<String> = _identifier.asStateFlow()

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password.asStateFlow()

    /**
     * Starts in password mode. submitLogin reads this to pick which login path runs.
     */
    private val _loginMode = MutableStateFlow(LoginMode.PASSWORD)
    val loginMode: StateFlow<LoginMode> = _loginMode.asStateFlow()

    /**
     * No replay buffer, so an event emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val _uiEvent = MutableSharedFlow<AuthUiEvent>()
    val uiEvent: SharedFlow<AuthUiEvent> = _uiEvent.asSharedFlow()

    private val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    // --- 下属账号列表状态 ---
    val subAccounts: StateFlow<List<SubUserEntity>> =
        authRepository.userId.flatMapLatest { parentId ->
            if (parentId != null) {
                // flatMapLatest drops the previous parent's sub-user flow whenever userId changes,
                // so the list always belongs to the current parent. The stateIn below keeps the
                // upstream alive for 5000 ms after the last collector leaves.
                authRepository.getLocalSubUsersForParentFlow(parentId)
            } else {
                // With no logged-in parent there are no sub-accounts to list.
                flowOf(emptyList())
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())


    /**
     * 获取图形验证码
     */
    fun fetchCaptcha() {
        viewModelScope.launch {
            // The loading flag is set before the request, and every branch below resets it,
            // including the catch.
            _uiState.update { it.copy(isCaptchaLoading = true) }
            try {
                val response = authApiService.getCaptcha()
                // Both HTTP success and the body's own success flag are needed. A 2xx response
                // whose success field is false or missing is treated as a failure.
                if (response.isSuccessful && response.body()?.success == true) {
                    // The non-null assertion is safe here because the condition above already saw
                    // a non-null body with success true.
                    val data = response.body()!!
                    _uiState.update {
                        it.copy(
                            isCaptchaLoading = false,
                            captchaImg = data.img,
                            captchaUuid = data.uuid,
                            userEnteredCaptcha = "" // 清空之前输入的验证码
                        )
                    }
                } else {
                    // Both failure branches keep the old image and uuid, and only set an error
                    // message.
                    _uiState.update { it.copy(isCaptchaLoading = false, errorMessage = "加载验证码失败") }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isCaptchaLoading = false, errorMessage = "加载验证码失败") }
            }
        }
    }

    /**
     * 当图形验证码输入框内容变化时更新UI状态
     */
    fun onCaptchaEntered(code: String) {
        // Typing clears any shown error, the same way the identifier, password and code handlers
        // do.
        _uiState.update { it.copy(errorMessage = null, userEnteredCaptcha = code) }
    }


    fun onIdentifierChanged(newIdentifier: String) {
        _uiState.update { it.copy(errorMessage = null) }
        _identifier.value = newIdentifier
    }

    fun onPasswordChanged(newPassword: String) {
        _uiState.update { it.copy(errorMessage = null) }
        _password.value = newPassword
    }

    /**
     * Selecting the current mode again does nothing, so no extra captcha request is made.
     */
    fun onLoginModeChanged(mode: LoginMode) {
        if (_loginMode.value != mode) {
            _loginMode.value = mode
            clearErrorMessage()

            // 当切换到SMS码模式时，自动获取图形验证码
            if (mode == LoginMode.SMS) {
                // SMS mode needs a captcha uuid and answer before sendLoginCode will send a code,
                // so a new captcha is loaded on every switch into SMS mode.
                fetchCaptcha()
            }
        }
    }
    fun onVerificationCodeChanged(newCode: String) {
        _uiState.update { it.copy(errorMessage = null) }
        _verificationCode.value = newCode
    }

    /**
     * 当用户接受条款时或取消勾选时调用
     */
    fun onTermsCheckedChanged(isChecked: Boolean) {
        // Unchecking only records the flag. The terms message appears only when submitLogin is
        // tried.
        _uiState.update { it.copy(isTermsChecked = isChecked) }
        if (isChecked) {
            // 如果用户勾选了，清除可能存在的“请同意”错误提示
            clearErrorMessage()
        }
    }
    // --- 用户操作处理函数 ---

    fun submitLogin() {
        // The terms check comes before mode dispatch, so neither login path starts while the box
        // is unchecked.
        if (!_uiState.value.isTermsChecked) {
            _uiState.update { it.copy(errorMessage = "请先阅读并同意服务条款和隐私政策") }
            return // 直接返回，不执行后续登录逻辑
        }
        when (_loginMode.value) {
            LoginMode.PASSWORD -> loginWithPassword()
            LoginMode.SMS -> loginWithSms()
        }
    }

    private fun loginWithPassword() {
        // Returns early while a login is in progress. isLoading stays true until
        // processSuccessfulLogin, handleApiError or handleException clears it, so repeated taps
        // start no second request.
        if (_uiState.value.isLoading) return
        val id = identifier.value.trim()
        // The password is trimmed as well, so leading and trailing spaces are never sent.
        val pass = password.value.trim()

        // 验证输入
        if (id.isBlank() || pass.isBlank()) {
            _uiState.update { it.copy(errorMessage = "请输入用户名/手机号和密码") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val request = LoginRequest(
                    identifier = id,
                    password = pass,
                    platform = "APP",
                    deviceModel = DeviceInfoProvider.getModel(),
                )
                val response = authApiService.login(request)
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    // Even with HTTP success, the body must report success and carry a userId.
                    // Retrofit's errorBody is null on a 2xx response, so handleApiError then shows
                    // the default text with the code, for example "登录成功但获取认证信息失败: 200".
                    if (body.success && body.user?.userId != null) {
                        // This starts its own coroutine. Any exception thrown inside it is not
                        // caught by the try around this call.
                        processSuccessfulLogin(body)
                    } else {
                        // 登录成功但缺少认证信息
                        handleApiError("登录成功但获取认证信息失败", response)
                    }
                } else {
                    // Non-2xx responses go through handleLoginFailure, so a 409 can open the
                    // two-factor challenge.
                    handleLoginFailure(response)
                }
            } catch (e: Exception) {
                // 网络或序列化异常
                handleException(e)
            }
        }
    }

    private fun loginWithSms() {
        if (_uiState.value.isLoading) return
        val phone = _identifier.value.trim()
        val code = _verificationCode.value.trim()

        // Accepts only an 11-character trimmed phone value and a non-blank code. The digits
        // themselves are not checked.
        if (phone.isBlank() || code.isBlank() || phone.length != 11) {
            _uiState.update { it.copy(errorMessage = "请输入有效的手机号和验证码") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val request =
                    SmsLoginRequest(
                        phone = phone,
                        code = code,
                        platform = "APP",
                        deviceModel = DeviceInfoProvider.getModel(),
                    )
                val response = authApiService.loginWithSms(request)
                if (response.isSuccessful && response.body() != null) {
                    // 使用统一的成功处理逻辑
                    processSuccessfulLogin(response.body()!!)
                } else {
                    handleLoginFailure(response)
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun sendLoginCode() {
        val state = _uiState.value
        // 防止重复点击或在倒计时中点击
        if (state.isSendingLoginSms || state.loginSmsCountdown > 0) {
            return
        }
        // 1. 本地校验
        if (_identifier.value.trim().length != 11) {
            _uiState.update { it.copy(errorMessage = "请输入有效的11位手机号码") }
            return
        }
        // This reads the state snapshot taken at entry, so the captcha answer must already be
        // stored through onCaptchaEntered.
        if (state.userEnteredCaptcha.isBlank()) {
            _uiState.update { it.copy(errorMessage = "请先输入图形验证码") }
            return
        }

        // 2. 发起API调用
        viewModelScope.launch {
            // State is read again inside the coroutine, and these values go into the request.
            val currentState = _uiState.value
            val phone = identifier.value.trim()
            _uiState.update { it.copy(isSendingLoginSms = true, errorMessage = null) }
            try {
                // A missing captchaUuid is sent as an empty string rather than null.
                val request = SendCodeRequest(phone, currentState.captchaUuid ?: "", currentState.userEnteredCaptcha)
                // Only an exception thrown by this call leads to the catch. Anything that returns
                // normally counts as sent and starts the countdown.
                authApiService.sendLoginCode(request)

                // 验证码成功发送，启动60秒倒计时
                Log.d(TAG, "Successfully requested login SMS")
                startSmsCountdown()

            } catch (e: Exception) {
                // 请求失败，重新获取一个新的图形验证码
                fetchCaptcha()

                _uiState.update {
                    it.copy(
                        errorMessage = "验证码发送失败"
                    )
                }
            } finally {
                // 无论成功或失败，都结束“发送中”的状态
                _uiState.update { it.copy(isSendingLoginSms = false) }
            }
        }
    }

    /**
     * Takes the verification id and type from the challenge that handleLoginFailure stored, plus
     * the value the user entered.
     */
    fun performTwoFactorLogin(
        verificationId: String,
        verificationType: String,
        verificationValue: String
    ) {
        // Only a blank value is refused here. Format checks are left to the server.
        if (verificationValue.isBlank()) {
            _uiState.update { it.copy(errorMessage = "请输入验证信息") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val request =
                    TwoFactorLoginRequest(
                        verificationId = verificationId,
                        verificationType = verificationType,
                        verificationValue = verificationValue
                    )

                val response = authApiService.verifyTwoFactorLogin(request)

                if (response.isSuccessful && response.body() != null) {
                    Log.i(TAG, "2FA login successful.")
                    // 登录成功，复用统一的成功处理流程
                    processSuccessfulLogin(response.body()!!)
                } else {
                    // 验证失败，可以恢复到显示挑战的状态，但带上错误信息
                    handleApiError("验证失败", response)
                    // handleApiError has already cleared isLoading and set the message. The
                    // challenge is left as it was, so the dialog stays open for another try.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            twoFactorAuthChallenge = it.twoFactorAuthChallenge
                        )
                    } // 保持对话框可见
                }
            } catch (e: Exception) {
                // On an exception the challenge also remains set, because handleException only
                // changes isLoading and errorMessage.
                handleException(e)
            }
        }
    }

    /**
     * 登录成功后的统一处理流程：
     * 更新会话，转换下属账号信息，并根据下属账号数量更新界面状态。
     */
    private fun processSuccessfulLogin(authData: RegisterSuccessResponse) {
        // Runs in a new coroutine, so the caller's try and catch do not cover this work. isLoading
        // stays true until one of the branches below clears it.
        viewModelScope.launch {
            val userDetails = authData.user
            // Checked again here because the SMS and two-factor paths call this without checking
            // body.success first.
            if (!authData.success || userDetails?.userId == null) {
                _uiState.update { it.copy(isLoading = false, errorMessage = "登录成功但获取认证信息失败") }
                return@launch
            }

            Log.i(TAG, "Login process successful. UserID: ${userDetails.userId}. Preparing to sync data...")

            val subAccountInfos = authData.subAccounts ?: emptyList()
            // A session starts with a sub-user only when the server lists exactly one. With zero
            // or several, null is passed and the choice is made later in onSubAccountSelected.
            val initialSubUserId = if (subAccountInfos.size == 1) subAccountInfos.first().subUserId else null
            // 步骤 1: 调用 Repository 更新会话
            authRepository.updateSession(authData, initialSubUserId)

            Log.i(TAG, "AuthRepository session and local DB have been updated.")
            // 步骤 2: 将下属账号信息转换为实体
            val subAccountEntities = subAccountInfos.mapNotNull { info ->
                try {
                    SubUserEntity(
                        subUserId = info.subUserId,
                        parentUserId = userDetails.userId,
                        subUserNickname = info.nickname.toString(),
                        avatar = info.avatarUrl,
                        grade = info.grade,
                        school = info.school,
                        city = info.city,
                        phone = info.phone,
                        className = info.className,
                        status = SubUserStatus.valueOf(
                            info.status?.uppercase() ?: "UNKNOWN"
                        ),
                        createTime = info.createdAt ?: System.currentTimeMillis(),
                        updateTime = info.updatedAt ?: System.currentTimeMillis()
                    )
                } catch (e: Exception) {
                    // 某个下属账号数据转换失败时跳过它，不影响其他人
                    null
                }
            }

            // --- 分析场景并决定下一步 ---
            _uiState.update { it.copy(twoFactorAuthChallenge = null) }
            // Zero entities sets hasNoSubAccounts. One sets isLoginSuccessful right away. Two or
            // more put the list in subAccountsForSelection and leave isLoginSuccessful false until
            // the user picks one.
            when (subAccountEntities.size) {
                0 -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            subAccountsForSelection = null,
                            hasNoSubAccounts = true
                        )
                    }
                }
                1 -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isLoginSuccessful = true,
                            subAccountsForSelection = null
                        )
                    }
                }
                else -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            subAccountsForSelection = subAccountEntities
                        )
                    }
                }
            }
        }
    }

    // 取消两步验证流程
    fun cancelTwoFactorAuth() {
        // Only removes the challenge. The typed identifier, password and code are kept.
        _uiState.update { it.copy(twoFactorAuthChallenge = null) }
    }
    /**
     * A 409 whose error body parses into a TwoFactorAuthChallengeDto becomes a stored challenge
     * and stops loading. A missing body, a parse failure or any other status code falls through to
     * handleApiError with "登录失败".
     */
    private fun handleLoginFailure(response: Response<*>) {
        // 409 表示需要两步验证
        if (response.code() == 409) {
            try {
                // 解析 409 响应的 JSON 内容
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val challenge =
                        Gson().fromJson(errorBody, TwoFactorAuthChallengeDto::class.java)
                    Log.d(TAG, "2FA required. Challenge received: ${challenge.message}")
                    _uiState.update { it.copy(isLoading = false, twoFactorAuthChallenge = challenge) }
                    return // 处理完毕，直接返回
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to parse 2FA challenge", e)
                // 如果解析失败，就按常规错误处理
            }
        }
        // 如果不是 409 或者解析失败，执行常规的错误处理
        handleApiError("登录失败", response)
    }

    /**
     * 用于接收用户选择的函数
     */
    fun onSubAccountSelected(selectedSubAccount: SubUserEntity) {
        // The chosen entity's subUserId is passed to the repository to activate that sub-user.
        val selectedId = selectedSubAccount.subUserId
        Log.d(TAG, "Sub-account selected: ${selectedId}. Requesting new token and finalizing login...")

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                // Activation must finish before the sync, and both must finish before
                // isLoginSuccessful becomes true. If either throws, the catch shows an error and
                // the selection list stays in state.
                authRepository.selectActiveSubUser(selectedId)

                Log.i(TAG, "Successfully obtained new token for sub-user $selectedId.")

                // 切换子账号成功后，立即触发一次数据同步
                Log.i(TAG, "Triggering immediate personal data sync after sub-user selection...")
                executeFullSyncUseCase() // 调用 UseCase
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isLoginSuccessful = true,
                        subAccountsForSelection = null
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to select/activate active sub-user.", e)
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "激活子账号失败，请检查网络后重试"
                    )
                }
            }
        }
    }

    /**
     * 重置登录成功状态
     */
    fun resetLoginSuccess() {
        // Meant to be called once the screen has acted on a successful login, so the flag does not
        // fire again. The check skips the update when the flag is already false.
        if (_uiState.value.isLoginSuccessful) {
            _uiState.update { it.copy(isLoginSuccessful = false) }
        }
    }
    fun resetSubAccountSelectionFlags() {
        // Clears both sub-account outcomes after the screen has handled them.
        _uiState.update { it.copy(subAccountsForSelection = null, hasNoSubAccounts = false) }
    }
    // --- 辅助函数 ---

    private fun clearErrorMessage() {
        if (_uiState.value.errorMessage != null) {
            _uiState.update { it.copy(errorMessage = null) }
        }
    }

    /**
     * Message priority is the parsed ErrorResponse.message, then defaultMessage when that field is
     * null, then defaultMessage with the status code. The last is used when there is no error body
     * or parsing throws. For example, a 500 with an unparsable body gives "登录失败: 500".
     */
    private fun handleApiError(defaultMessage: String, response: Response<*>) {
        val message = try {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                Gson().fromJson(errorBody, ErrorResponse::class.java).message
                    ?: defaultMessage
            } else {
                "$defaultMessage: ${response.code()}"
            }
        } catch (e: Exception) {
            "$defaultMessage: ${response.code()}"
        }
        Log.w(TAG, "API Error. Status: ${response.code()}, Message: $message")
        _uiState.update { it.copy(isLoading = false, errorMessage = message) }
    }

    private fun handleException(e: Exception) {
        // IOException covers transport failures. HttpException is Retrofit's exception for non-2xx
        // responses and carries the status code. Every other exception gets the generic message.
        val message = when (e) {
            is IOException -> "网络连接失败，请检查网络连接"
            is HttpException -> "登录失败: HTTP ${e.code()}"
            else -> "发生未知错误，请稍后重试"
        }
        Log.e(TAG, "Exception during login", e)
        _uiState.update { it.copy(isLoading = false, errorMessage = message) }
    }

    /**
     * Uses the same guards, request and countdown as sendLoginCode, but does not require a captcha
     * answer. The stored captcha uuid and answer are sent as they are.
     */
    fun sendLoginVerificationSms() {
        // 防止重复点击或在倒计时中点击
        if (_uiState.value.isSendingLoginSms || _uiState.value.loginSmsCountdown > 0) {
            return
        }

        if (identifier.value.trim().length != 11) {
            _uiState.update { it.copy(errorMessage = "请输入有效的手机号") }
            return
        }

        viewModelScope.launch {
            val currentState = _uiState.value
            val phone = identifier.value.trim()
            // Shares isSendingLoginSms and loginSmsCountdown with sendLoginCode, so either method
            // blocks the other while a send or countdown is running.
            _uiState.update { it.copy(isSendingLoginSms = true, errorMessage = null) }
            try {
                val request =
                    SendCodeRequest(phone, currentState.captchaUuid ?: "", currentState.userEnteredCaptcha)
                authApiService.sendLoginCode(request)

                // 验证码成功发送，启动60秒倒计时
                Log.d(TAG, "Successfully requested 2FA SMS")
                startSmsCountdown()
            } catch (e: Exception) {
                // 请求失败，重新获取一个新的图形验证码
                fetchCaptcha()

                _uiState.update {
                    it.copy(
                        errorMessage = "验证码发送失败"
                    )
                }
            } finally {
                // 无论成功或失败，都结束“发送中”的状态
                _uiState.update { it.copy(isSendingLoginSms = false) }
            }
        }
    }
    /**
     * 启动60秒倒计时的函数
     */
    private fun startSmsCountdown() {
        viewModelScope.launch {
            // Publishes 60 at once and then one lower each second, down to 1. The reset to 0 below
            // comes after about 60 seconds, and only then do the send guards allow a new request.
            for (i in 60 downTo 1) {
                _uiState.update { it.copy(loginSmsCountdown = i) }
                delay(1000) // 等待1秒
            }
            // 倒计时结束，重置计时器状态
            _uiState.update { it.copy(loginSmsCountdown = 0) }
        }
    }

    /**
     * Sends a navigation event to a fixed web page inside the app's webview route, not to a screen
     * of its own.
     */
    fun onPrivacyPolicyClicked() {
        // 调用我们已有的 sendUiEvent 函数来发送事件
        sendUiEvent(AuthUiEvent.Navigate(AppRoutes.General.webview("https://www.legal-site.example/legal/privacy")))
    }
    fun onTermsOfServiceClicked() {
        sendUiEvent(AuthUiEvent.Navigate(AppRoutes.General.webview("https://www.legal-site.example/legal/terms")))
    }
    /**
     * emit is called inside a coroutine because it is a suspend function. Each click emits exactly
     * one event.
     */
    private fun sendUiEvent(event: AuthUiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }
}
