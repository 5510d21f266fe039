/*
 * Drives an account-deletion screen that loads and masks the signed-in user's phone, then has the
 * user solve an image captcha, request an SMS code and submit it with the agreement box ticked.
 * Screen data lives in one immutable DeleteAccountUiState held in a StateFlow and replaced through
 * update and copy. The SMS code input has its own StateFlow, and one-off navigation goes out
 * through a SharedFlow. The expected order is fetchCaptcha, onCaptchaEntered, sendDeletionCode
 * (which starts a 60-second countdown on success), then submitDeletion. Failed sends refresh the
 * captcha, and server or network errors become errorMessage text through parseError and
 * handleException.
 */
package com.beltezo.sx_dictionary.features.profile.ui.delete_account

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ErrorResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.DeleteAccountRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.beltezo.sx_dictionary.features.profile.ui.state.ProfileUiEvent
import retrofit2.HttpException
import retrofit2.Response

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileApiService: ProfileApiService,
    // 注入AuthApiService以获取验证码
    private val authApiService: AuthApiService
) : ViewModel() {

    private val TAG = "DeleteAccountViewModel"

    private val _uiState = MutableStateFlow(DeleteAccountUiState())
    val uiState: StateFlow<DeleteAccountUiState> = _uiState.asStateFlow()

    // 独立的StateFlow，仅用于验证码输入框
    private val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    // UI事件流，用于处理单次性事件，如导航
    private val _uiEvent = MutableSharedFlow<ProfileUiEvent>()
    val uiEvent: SharedFlow<ProfileUiEvent> = _uiEvent.asSharedFlow()

    init {
        // 页面加载时获取用户手机号
        viewModelScope.launch {
            // firstOrNull takes only the first emitted user and stops collecting, so later changes
            // to the stored user do not update the masked phone.
            val user = authRepository.currentUserEntity.firstOrNull()
            if (!user?.phone.isNullOrEmpty()) {
                // The double-bang calls are reached only after the check above saw a non-empty
                // phone.
                _uiState.update { it.copy(userPhone = maskPhoneNumber(user!!.phone!!)) }
            } else {
                _uiState.update { it.copy(userPhone = "未绑定手机号", errorMessage = "无法获取用户信息或未绑定手机") }
            }
        }
    }

    fun onVerificationCodeChanged(code: String) {
        // The length check runs on the raw input, so longer input leaves the stored code
        // unchanged. Non-digits are dropped afterwards, so "12a3" stores "123".
        if (code.length <= 6) _verificationCode.value = code.filter { it.isDigit() }
        clearErrorMessage() // 修改后清除错误
    }

    fun onAgreementToggled(isChecked: Boolean) {
        _uiState.update { it.copy(isAgreementChecked = isChecked) }
        clearErrorMessage() // 修改后清除错误
    }

    // 处理用户输入的图形验证码
    fun onCaptchaEntered(code: String) {
        // Typing a captcha answer also clears any shown error, since it starts a new attempt.
        _uiState.update { it.copy(errorMessage = null, userEnteredCaptcha = code) }
    }

    // 从服务器获取图形验证码
    fun fetchCaptcha() {
        viewModelScope.launch {
            _uiState.update { it.copy(isCaptchaLoading = true) } // 开始获取
            try {
                val response = authApiService.getCaptcha()
                // Both the HTTP status and the body's own success flag must hold; anything else is
                // reported as a load failure.
                if (response.isSuccessful && response.body()?.success == true) {
                    response.body()!!.let {
                        // A new image clears the typed answer, because that answer belonged to the
                        // previous uuid.
                        _uiState.update { s ->
                            s.copy(
                                captchaImg = it.img,
                                captchaUuid = it.uuid,
                                userEnteredCaptcha = "",
                                isCaptchaLoading = false
                            )
                        }
                    }
                } else {
                    _uiState.update { it.copy(errorMessage = "验证码加载失败", isCaptchaLoading = false) }
                }
            } catch (e: Exception) {
                // 如果获取验证码失败，提供一个错误提示
                _uiState.update { it.copy(errorMessage = "验证码加载失败", isCaptchaLoading = false) }
            }
        }
    }

    fun sendDeletionCode() {
        val currentState = _uiState.value
        // Blocks repeat sends while a request is in flight or while the countdown runs, for
        // example at countdown 42.
        if (currentState.isSendingCode || currentState.countdown > 0) return
        // 发送前先检查用户是否已输入图形验证码
        if (currentState.userEnteredCaptcha.isBlank()) {
            _uiState.update { it.copy(errorMessage = "请先输入图形验证码") }
            return
        }

        // The request below is built from currentState, the snapshot read before launching, so it
        // carries the captcha uuid and answer as they were at the moment of the call.
        viewModelScope.launch {
            _uiState.update { it.copy(isSendingCode = true, errorMessage = null) }
            try {
                val user = authRepository.currentUserEntity.firstOrNull()
                // A missing phone ends the coroutine here and resets isSendingCode; if the flag
                // stayed true, the guard above would block every later send.
                val phone = user?.phone ?: run {
                    _uiState.update { it.copy(isSendingCode = false, errorMessage = "无法获取用户信息") }
                    return@launch
                }
                // 使用从ViewModel状态中获取的、用户输入的验证码信息
                val request = SendCodeRequest(phone, currentState.captchaUuid ?: "", currentState.userEnteredCaptcha)
                // 使用AuthApiService发送验证码
                val response = authApiService.sendLoginCode(request)
                if(response.isSuccessful) {
                    Log.d(TAG, "Successfully requested deletion code.")
                    // isSendingCode is reset inside startSmsCountdown rather than here.
                    startSmsCountdown()
                } else {
                    // Requesting a new captcha also clears the typed answer, so the next send
                    // needs a fresh answer.
                    fetchCaptcha() // 发送失败后，刷新验证码
                    val errorMsg = parseError(response, "验证码发送失败")
                    _uiState.update { it.copy(isSendingCode = false, errorMessage = errorMsg) }
                }
            } catch (e: Exception) {
                fetchCaptcha() // 发送失败后，刷新验证码
                handleException(e)
            }
        }
    }

    fun submitDeletion() {
        val code = _verificationCode.value.trim()
        // Codes shorter than 4 characters after trimming are rejected locally. Together with the
        // 6-character input limit, only 4 to 6 digits reach the server.
        if (code.length < 4) {
            _uiState.update { it.copy(errorMessage = "请输入有效的验证码") }
            return
        }
        if (!_uiState.value.isAgreementChecked) {
            _uiState.update { it.copy(errorMessage = "请先阅读并同意注销协议") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val request = DeleteAccountRequest(code)
                val response = profileApiService.submitAccountDeletion(request)
                if (response.isSuccessful) {
                    Log.i(TAG, "Account deletion request submitted successfully.")
                    // The session is cleared before the success flag is raised, so a screen
                    // reacting to deletionRequestSuccess already sees a signed-out repository.
                    authRepository.clearSession()
                    _uiState.update { it.copy(isLoading = false, deletionRequestSuccess = true) }
                } else {
                    val error = parseError(response, "注销失败")
                    _uiState.update { it.copy(isLoading = false, errorMessage = error) }
                }
            } catch (e: Exception) { handleException(e) }
        }
    }

    private fun startSmsCountdown() {
        viewModelScope.launch {
            _uiState.update { it.copy(isSendingCode = false) }
            // Counts from 60 down to 1 in one-second steps, so the resend guard holds for about 60
            // seconds. The final update to 0 re-enables sending.
            for (i in 60 downTo 1) {
                _uiState.update { it.copy(countdown = i) }
                delay(1000)
            }
            _uiState.update { it.copy(countdown = 0) }
        }
    }

    /**
     * Lets the screen consume the success flag so it does not react to it again. The check skips a
     * needless update when the flag is already false.
     */
    fun resetSuccessFlag() {
        if (_uiState.value.deletionRequestSuccess) {
            _uiState.update { it.copy(deletionRequestSuccess = false) }
        }
    }

    // 清除错误信息
    private fun clearErrorMessage() {
        if (_uiState.value.errorMessage != null) {
            _uiState.update { it.copy(errorMessage = null) }
        }
    }

    private fun maskPhoneNumber(phone: String): String {
        // Only 11-character numbers are masked, at indices 3 to 6, so 13812345678 becomes
        // 138****5678. Other lengths are shown unchanged.
        return if (phone.length == 11) phone.replaceRange(3, 7, "****") else phone
    }

    /**
     * Serves both sendDeletionCode and submitDeletion, so it clears both isLoading and
     * isSendingCode. Only unexpected exception types are logged.
     */
    private fun handleException(e: Exception) {
        val errorMsg = when (e) {
            is IOException -> "网络连接失败，请检查网络"
            is HttpException -> "操作失败: HTTP ${e.code()}"
            else -> { Log.e(TAG, "Unknown exception in deletion process", e); "发生未知错误，请稍后重试" }
        }
        _uiState.update { it.copy(isLoading = false, isSendingCode = false, errorMessage = errorMsg) }
    }

    fun onDeletionAgreementClicked() {
        // 注销协议的URL地址
        val url = "https://www.dictionary-app.example/legal/cancellation"
        // Navigation is sent as an event rather than as state, so the collecting screen handles it
        // once instead of on every state re-read.
        sendUiEvent(ProfileUiEvent.Navigate(AppRoutes.General.webview(url)))
    }

    // 发送单次UI事件
    private fun sendUiEvent(event: ProfileUiEvent) {
        // With default settings (no replay, no extra buffer), emit suspends until current
        // collectors take the event, so it runs in its own coroutine and callers stay
        // non-suspending.
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    /**
     * 辅助函数，用于从响应中解析错误信息
     */
    private fun parseError(response: Response<*>, defaultMessage: String): String {
        // errorBody().string() consumes the body, so it is read once here. A missing or unparsable
        // body falls back to the default text plus the HTTP code. Parsed JSON with a null message
        // yields the default text alone.
        return try {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                // 使用Gson解析JSON
                Gson().fromJson(errorBody, ErrorResponse::class.java).message ?: defaultMessage
            } else {
                "$defaultMessage (错误码: ${response.code()})"
            }
        } catch (e: Exception) {
            "$defaultMessage (错误码: ${response.code()})"
        }
    }
}
