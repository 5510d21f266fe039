/*
 * Drives a password-change screen in which the user types a captcha, requests an SMS code and then
 * submits a new password with that code. Every input and every network outcome is written into one
 * immutable state held in a StateFlow, which the screen observes. The phone number always comes
 * from the locally stored current user rather than from the screen. The needed order of calls is
 * fetchCaptcha, then sendVerificationCode once a captcha is entered, then submitChangePassword
 * with the received code.
 */
package com.beltezo.sx_dictionary.features.profile.ui.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ApiErrorResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ResetPasswordRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val authApiService: AuthApiService
) : ViewModel() {

    /**
     * Each change goes through update with copy, so concurrent coroutines replace one field
     * without overwriting the others.
     */
    private val _uiState = MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = _uiState.asStateFlow()

    fun onNewPasswordChanged(password: String) {
        _uiState.update { it.copy(newPassword = password) }
    }

    fun onConfirmPasswordChanged(password: String) {
        _uiState.update { it.copy(confirmPassword = password) }
    }

    fun onVerificationCodeChanged(code: String) {
        _uiState.update { it.copy(verificationCode = code) }
    }

    fun onCaptchaEntered(code: String) {
        // Typing a captcha also dismisses any shown error, such as the blank-captcha prompt.
        _uiState.update { it.copy(userEnteredCaptcha = code, error = null) }
    }

    fun fetchCaptcha() {
        viewModelScope.launch {
            _uiState.update { it.copy(isCaptchaLoading = true) }
            try {
                val response = authApiService.getCaptcha()
                // Both the HTTP status and the body's own success flag must hold, so a 200 reply
                // with success false still counts as a load failure.
                if (response.isSuccessful && response.body()?.success == true) {
                    val captchaData = response.body()!!
                    _uiState.update {
                        it.copy(
                            isCaptchaLoading = false,
                            captchaImg = captchaData.img,
                            captchaUuid = captchaData.uuid,
                            userEnteredCaptcha = ""
                        )
                    }
                } else {
                    // A rejected reply and a thrown exception end the same way: loading is stopped
                    // and one fixed message is shown.
                    _uiState.update { it.copy(isCaptchaLoading = false, error = "验证码加载失败") }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isCaptchaLoading = false, error = "验证码加载失败") }
            }
        }
    }

    fun sendVerificationCode() {
        val state = _uiState.value
        // A tap while a send is in flight or while the countdown is above zero is ignored without
        // any message.
        if (state.isSendingCode || state.countdown > 0) return
        if (state.userEnteredCaptcha.isBlank()) {
            _uiState.update { it.copy(error = "请先输入图形验证码") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isSendingCode = true, error = null) }
            try {
                // 从本地数据库获取用户手机号
                val localUser = authRepository.currentUserEntity.first()
                val phone = localUser?.phone
                
                if (phone != null) {
                    val request = SendCodeRequest(
                        phone = phone,
                        uuid = state.captchaUuid ?: "",
                        captchaCode = state.userEnteredCaptcha
                    )
                    val response = authApiService.sendLoginCode(request)
                    if (response.isSuccessful) {
                        // The entered text is cleared but the image is not refreshed, so a later
                        // resend needs the user to type the captcha again.
                        _uiState.update { it.copy(userEnteredCaptcha = "") }
                        startCountdown()
                    } else {
                        // fetchCaptcha launches its own coroutine and returns at once; its success
                        // path leaves error alone, so the error set next stays shown.
                        fetchCaptcha()
                        // The raw error body text is shown as it is, without the JSON parsing that
                        // submitChangePassword applies.
                        val error = response.errorBody()?.string() ?: "发送失败"
                        _uiState.update { it.copy(error = error) }
                    }
                } else {
                    _uiState.update { it.copy(error = "无法获取您的手机号") }
                }
            } catch (e: Exception) {
                fetchCaptcha()
                _uiState.update { it.copy(error = "验证码发送失败: ${e.message}") }
            } finally {
                // This runs on success, failure and exception alike, so the sending flag never
                // stays set.
                _uiState.update { it.copy(isSendingCode = false) }
            }
        }
    }

    fun submitChangePassword() {
        val state = _uiState.value
        // Checks run in order and stop at the first failure; for example, "12345" typed in both
        // fields fails on length, while "123456" against "123457" fails on mismatch.
        if (state.newPassword.length < 6) {
            _uiState.update { it.copy(error = "密码长度不能少于6位") }
            return
        }
        if (state.newPassword != state.confirmPassword) {
            _uiState.update { it.copy(error = "两次输入的密码不一致") }
            return
        }
        if (state.verificationCode.isBlank()) {
            _uiState.update { it.copy(error = "请输入验证码") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // 从本地数据库获取用户手机号
                val localUser = authRepository.currentUserEntity.first()
                // A missing user or phone throws here, and the outer catch turns that into the
                // unknown-error message.
                val phone = localUser?.phone!!

                val response = authApiService.resetPassword(
                    ResetPasswordRequest(
                        phone = phone,
                        password = state.newPassword,
                        code = state.verificationCode
                    )
                )
                if (response.isSuccessful) {
                    // isSuccess stays true until successMessageShown is called.
                    _uiState.update { it.copy(isLoading = false, isSuccess = true) }
                } else {
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = try {
                        val gson = Gson()
                        // Gson returns null for a null body, which selects the generic fallback,
                        // while a body that is not valid JSON throws and falls to the catch below.
                        val errorResponse = gson.fromJson(errorBody, ApiErrorResponse::class.java)
                        errorResponse?.message ?: "操作失败，请稍后再试"
                    } catch (e: Exception) {
                        errorBody ?: "请求失败，响应码: ${response.code()}"
                    }

                    _uiState.update { it.copy(isLoading = false, error = errorMessage) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = "发生未知错误: ${e.message}") }
            }
        }
    }

    private fun startCountdown() {
        viewModelScope.launch {
            // The countdown shows 60 at once, reaches 1 after 59 seconds and becomes 0 after 60,
            // which is when sending is allowed again.
            for (i in 60 downTo 1) {
                _uiState.update { it.copy(countdown = i) }
                delay(1000)
            }
            _uiState.update { it.copy(countdown = 0) }
        }
    }

    /**
     * The screen calls this after showing success so that the success event is not shown again.
     */
    fun successMessageShown() {
        _uiState.update { it.copy(isSuccess = false) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
