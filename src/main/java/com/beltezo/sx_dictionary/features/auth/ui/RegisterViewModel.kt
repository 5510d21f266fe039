/*
 * Drives a phone-number registration screen, keeping form inputs in separate string flows and
 * screen status in one RegisterUiState flow. The usual order is to fetch a captcha image, then
 * send an SMS code using the phone, the captcha uuid and the typed captcha, then submit the phone,
 * code and password. A successful registration hands the response to AuthRepository and then sets
 * the success flag. Errors from both network calls become a message on the shared state, and
 * navigation requests go out as one-time events.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ErrorResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterUiState
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SmsRegisterRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

/**
 * ViewModel for the Registration screen (短信注册).
 * Handles user input, captcha flow, SMS verification code sending, and registration, with flat state management.
 */
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val authApiService: AuthApiService // Inject Retrofit API Service directly
) : ViewModel() {

    private val TAG = "RegisterViewModel"

    // --- UI State ---
    private val _uiState = MutableStateFlow(RegisterUiState())
    /**
     * Screen status: captcha, sending and cooldown flags, loading, terms consent, error text and
     * the success flag. The inputs below are held outside this object and are read only when a
     * request is built.
     */
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    // --- Input Fields ---
    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber: StateFlow<String> = _phoneNumber.asStateFlow()

    private val _verificationCode = MutableStateFlow("") // SMS Code
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    /**
     * Sent to the server as orderNumber. When left empty it is sent as an empty string.
     */
    private val _activationCode = MutableStateFlow("") // Optional
    val activationCode: StateFlow<String> = _activationCode.asStateFlow()

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password.asStateFlow()

    // --- One-time Events ---
    private val _uiEvent = MutableSharedFlow<AuthUiEvent>()
    /**
     * Meant for one-time navigation. An event emitted while nothing is collecting is dropped, not
     * replayed.
     */
    val uiEvent: SharedFlow<AuthUiEvent> = _uiEvent.asSharedFlow()

    fun onPhoneNumberChanged(newNumber: String) {
        _phoneNumber.value = newNumber
        clearErrorMessage()
    }

    fun onVerificationCodeChanged(newCode: String) {
        _verificationCode.value = newCode
        clearErrorMessage()
    }

    fun onActivationCodeChanged(newCode: String) {
        _activationCode.value = newCode
        clearErrorMessage()
    }

    fun onPasswordChanged(newPassword: String) {
        _password.value = newPassword
        clearErrorMessage()
    }

    /**
     * Unchecking the box shows the consent error at once, so the user sees it before submitting.
     */
    fun onTermsCheckedSms(checked: Boolean) {
        _uiState.update { it.copy(isTermsCheckedSms = checked) }
        if (!checked) {
            _uiState.update { it.copy(errorMessage = "请先阅读并同意服务条款和隐私政策") }
        } else {
            clearErrorMessage()
        }
    }

    /**
     * Typing a captcha also clears any error, which the other input handlers do through
     * clearErrorMessage.
     */
    fun onCaptchaEntered(code: String) {
        _uiState.update { it.copy(userEnteredCaptcha = code, errorMessage = null) }
    }

    // --- Actions ---

    /**
     * Fetches a new captcha image.
     */
    fun fetchCaptcha() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isCaptchaLoading = true)
            }
            try {
                val response = authApiService.getCaptcha()
                // The body's own success flag must also be true; an HTTP 200 whose body has
                // success false counts as a load failure.
                if (response.isSuccessful && response.body()?.success == true) {
                    val captchaData = response.body()!!
                    _uiState.update {
                        it.copy(
                            captchaImg = captchaData.img,
                            captchaUuid = captchaData.uuid,
                            isCaptchaLoading = false,
                            userEnteredCaptcha = "" // Clear previous input
                        )
                    }
                } else {
                    // On failure the previous image and uuid are kept, and only the loading flag
                    // is cleared.
                    _uiState.update { it.copy(errorMessage = "验证码加载失败", isCaptchaLoading = false) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = "验证码加载失败", isCaptchaLoading = false) }
            }
        }
    }

    /**
     * Sends the verification code to the entered phone number after validation.
     */
    fun sendVerificationCode() {
        val state = _uiState.value
        // canResendCode stays false during the cooldown and while a send is in flight, so taps in
        // that window do nothing.
        if (state.isSendingCode || !state.canResendCode) return

        val phone = _phoneNumber.value.trim()
        val captcha = state.userEnteredCaptcha
        val uuid = state.captchaUuid

        // Only the trimmed length is checked. For example, " 12345678901 " passes, but a 10-digit
        // number fails.
        if (phone.length != 11) {
            _uiState.update { it.copy(errorMessage = "请输入有效的11位手机号码") }
            return
        }
        if (captcha.isBlank()) {
            _uiState.update { it.copy(errorMessage = "请先输入图形验证码") }
            return
        }

        viewModelScope.launch {
            // Resend is blocked before the request starts, so a double tap cannot start a second
            // send.
            _uiState.update { it.copy(isSendingCode = true, errorMessage = null, canResendCode = false) }
            try {
                // A missing captcha uuid is sent as an empty string.
                val request = SendCodeRequest(phone, uuid ?: "", captcha)
                val response = authApiService.sendLoginCode(request)
                if (response.isSuccessful) {
                    Log.i(TAG, "Send code SUCCESS")
                    // Start cooldown
                    startCodeCountdown()
                } else {
                    fetchCaptcha() // Get new captcha as the old one was likely used
                    handleApiError("发送失败", response)
                    // If send failed, allow immediate retry
                    _uiState.update { it.copy(canResendCode = true) }
                }
            } catch (e: Exception) {
                fetchCaptcha() // Get new captcha
                handleException(e)
                _uiState.update { it.copy(canResendCode = true) } // Allow retry on exception
            } finally {
                // Runs on both success and failure. On success canResendCode stays false until the
                // countdown ends.
                _uiState.update { it.copy(isSendingCode = false) }
            }
        }
    }

    /**
     * With the default of 60, countdown shows 60, 59 … 1, once per second. After about 60 seconds
     * it is set to 0 and resending is allowed again. The loop runs in viewModelScope, so it stops
     * if the ViewModel is cleared.
     */
    private fun startCodeCountdown(durationSeconds: Int = 60) {
        viewModelScope.launch {
            var remaining = durationSeconds
            while (remaining > 0) {
                _uiState.update { it.copy(countdown = remaining) }
                delay(1000)
                remaining--
            }
            _uiState.update { it.copy(canResendCode = true, countdown = 0) }
        }
    }

    /**
     * Submits the SMS registration request.
     */
    fun submitSmsRegistration() {
        // Checks run in this order: consent, then the required fields, then an in-flight request.
        // The first failing check sets its message and returns.
        if (!_uiState.value.isTermsCheckedSms) {
            _uiState.update { it.copy(errorMessage = "请先阅读并同意服务条款和隐私政策") }
            return
        }

        val phone = _phoneNumber.value.trim()
        val code = _verificationCode.value.trim()
        val pwd = _password.value.trim()
        val activationCode = _activationCode.value.trim()

        if (phone.isBlank() || code.isBlank() || pwd.isBlank()) {
            _uiState.update { it.copy(errorMessage = "请填写手机号、验证码、密码") }
            return
        }

        // isLoading is set inside the launched coroutine, so this guard only blocks submits made
        // after that coroutine has started.
        if (_uiState.value.isLoading) return // Prevent double submission

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val request = SmsRegisterRequest(
                    phone = phone,
                    code = code,
                    password = pwd,
                    orderNumber = activationCode
                )
                val response = authApiService.registerSms(request)

                if (response.isSuccessful && response.body() != null) {
                    val loginData = response.body()!!
                    // Check success within the body if API provides it
                    if (loginData.success && loginData.user?.userId != null && loginData.token?.accessToken != null) {
                        Log.i(TAG, "Registration success. UserID: ${loginData.user?.userId}")
                        // *** Registration successful, update the repository state ***
                        val selectedSubId = loginData.subAccounts?.firstOrNull()?.subUserId
                        // The session is stored before the success flag is set, so a screen that
                        // navigates on the flag finds the session already in place.
                        authRepository.updateSession(loginData, selectedSubId)
                        Log.i(TAG, "AuthRepository session updated.")
                        _uiState.update { it.copy(isRegistrationSuccessful = true, isLoading = false) } // Reset loading here
                        Log.d(TAG, "UI state updated: isRegistrationSuccessful = true.")
                    } else {
                        // On this path the response is successful, so errorBody is normally null.
                        // The message then becomes the default followed by ": 200".
                        handleApiError("注册成功但获取认证信息失败", response) // Use provided body message if possible
                    }

                } else {
                    handleApiError("注册失败", response)
                }

            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

     /**
      * Clears the general error message.
      */
      fun clearErrorMessage() {
         // This check skips the state copy when there is no error, since every keystroke calls
         // this method.
         if (_uiState.value.errorMessage != null) {
             _uiState.update { it.copy(errorMessage = null) }
         }
      }

    /**
     * Resets the ViewModel state for a fresh registration attempt if needed.
     * Be careful NOT to call this inadvertently on config change.
     */
     fun resetRegistrationState() {
         // Replaces all screen status, including the captcha and cooldown flags, with defaults.
         _uiState.value = RegisterUiState()
         resetRegistrationInputState() // Also clear input fields
     }

     private fun resetRegistrationInputState() {
         _phoneNumber.value = ""
         _verificationCode.value = ""
         _activationCode.value = ""
         _password.value = ""
     }


    // --- Helper for API Error Handling ---
     private fun handleApiError(defaultMessage: String, response: Response<*>) {
          // The error body is parsed as JSON into ErrorResponse, and its message is used. A null
          // message gives the bare default text. A missing body or a parse failure gives the
          // default plus the status code, for example a 400 with no body gives the default
          // followed by ": 400".
          val errorMsg = try {
              response.errorBody()?.string()?.let { errBody ->
                   Gson().fromJson(errBody, ErrorResponse::class.java).message ?: defaultMessage
              } ?: "$defaultMessage: ${response.code()}"
          } catch (e: Exception) { "$defaultMessage: ${response.code()}" }
          Log.w(TAG, "API Error. Status: ${response.code()}, Message: $errorMsg")
          // Also clears isLoading, which ends a pending submit. The send path clears its own flag
          // in its finally block.
          _uiState.update { it.copy(errorMessage = errorMsg, isLoading = false) }
     }

     private fun handleException(e: Exception) {
         // Used by both the send-code and register paths. Network I/O failures, Retrofit HTTP
         // exceptions and any other exception each get a different message.
         val errorMsg = when (e) {
             is IOException -> "网络连接失败，请检查网络连接"
             is HttpException -> "注册失败: HTTP ${e.code()}"
             else -> "发生未知错误，请稍后重试"
         }
         Log.e(TAG, "Exception during registration", e)
         _uiState.update {
             it.copy(
                 isLoading = false,
                 errorMessage = errorMsg
             )
         }
     }

    // --- Navigation Event Handlers ---


    fun onPrivacyPolicyClicked() {
        // The route wraps a fixed privacy-policy address for the in-app web view.
        val url = "https://www.vocab-app.example/legal/privacy"
        sendUiEvent(AuthUiEvent.Navigate(
            AppRoutes.General.webview(url)
        ))
    }

    fun onTermsOfServiceClicked() {
        // Same as above, but for the terms-of-service page.
        val url = "https://www.vocab-app.example/legal/terms"
        sendUiEvent(AuthUiEvent.Navigate(
            AppRoutes.General.webview(url)
        ))
    }

    // --- Helper to send one-time events ---
    private fun sendUiEvent(event: AuthUiEvent) {
        // emit may suspend, so it runs in a coroutine and callers stay non-suspending.
        viewModelScope.launch { _uiEvent.emit(event) }
    }
}
