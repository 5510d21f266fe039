/*
 * Holds the typed activation code and the screen state, and submits the trimmed code through the
 * use case. submitCode ignores calls while a submission is loading and rejects blank input
 * locally. Otherwise it clears old messages, sets loading and awaits the use case in
 * viewModelScope. Success data becomes successMessage and an Error message becomes errorMessage,
 * with loading ended in both cases. clearMessages lets the UI drop a message once it has been
 * shown.
 */
package com.beltezo.sx_dictionary.profile.ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SubmitActivationCodeUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivationViewModel @Inject constructor(
    private val submitActivationCodeUseCase: SubmitActivationCodeUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(ActivationUiState())
    val uiState: StateFlow<ActivationUiState> = _uiState.asStateFlow()

    private val _activationCode = MutableStateFlow("")
    val activationCode: StateFlow<String> = _activationCode.asStateFlow()

    // 当输入框内容变化时更新
    fun onActivationCodeChanged(code: String) {
        _activationCode.value = code
    }

    fun submitCode() {
        if (_uiState.value.isLoading) return // 防止重复提交

        // For example, "  AB12 " is submitted as "AB12", and a code of only spaces becomes blank
        // and is rejected below.
        val code = _activationCode.value.trim()
        if (code.isBlank()) {
            // Only errorMessage changes here, and the use case is not called.
            _uiState.update { it.copy(errorMessage = "激活码不能为空") }
            return
        }

        viewModelScope.launch {
            // Earlier messages are cleared so an old result is not shown with the new attempt.
            _uiState.update { it.copy(isLoading = true, errorMessage = null, successMessage = null) }
            when (val result = submitActivationCodeUseCase(code)) {
                is Resource.Success -> {
                    _uiState.update { it.copy(isLoading = false, successMessage = result.data) } // data中包含消息
                }
                is Resource.Error -> {
                    _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }
                is Resource.Loading -> throw NotImplementedError()
            }
        }
    }

    /**
     * 清除成功或失败消息
     */
    fun clearMessages() {
        // isLoading is left as it is.
        _uiState.update { it.copy(successMessage = null, errorMessage = null) }
    }
}
