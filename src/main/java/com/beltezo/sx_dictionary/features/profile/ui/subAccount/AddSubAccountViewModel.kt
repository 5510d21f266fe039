/*
 * Drives the add-sub-account form: each field handler copies its value into the state flow and
 * clears any error. onSubmitClicked checks the nickname, calls the use case in viewModelScope and
 * maps the result back into the state. On success it also emits NavigateBack on formEvent, which
 * the screen collects alongside uiState.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.profile.domain.model.AddSubAccountUiState
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountResult
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddSubAccountViewModel @Inject constructor(
    private val addSubAccountUseCase: AddSubAccountUseCase // 注入 UseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddSubAccountUiState())
    val uiState: StateFlow<AddSubAccountUiState> = _uiState.asStateFlow()

    // --- 输入处理函数 ---
    fun onNicknameChanged(newNickname: String) {
        // Clearing error here means a validation or failure message disappears as soon as the user
        // edits any field.
        _uiState.update { it.copy(nickname = newNickname, error = null) }
    }
    fun onGradeChanged(newGrade: String) {
        _uiState.update { it.copy(grade = newGrade, error = null) }
    }
    fun onSchoolChanged(newSchool: String) {
        _uiState.update { it.copy(school = newSchool, error = null) }
    }
    fun onCityChanged(newCity: String) {
        _uiState.update { it.copy(city = newCity, error = null) }
    }
    fun onPhoneChanged(newPhone: String) {
        _uiState.update { it.copy(phone = newPhone, error = null) }
    }
    fun onClassNameChanged(newClassName: String) {
        _uiState.update { it.copy(className = newClassName, error = null) }
    }

    /**
     * With no replay, an event emitted while nothing is collecting is dropped. submissionSuccess
     * in the state keeps the outcome visible in that case.
     */
    private val _formEvent = MutableSharedFlow<AddSubAccountFormEvent>()
    val formEvent: SharedFlow<AddSubAccountFormEvent> = _formEvent.asSharedFlow()

    // --- 提交动作 ---
    fun onSubmitClicked() {
        // Snapshot taken at click time; the request sends these values even if fields change while
        // loading.
        val currentState = _uiState.value
        // Whitespace-only nicknames fail too; this returns before launching, so isLoading is never
        // set.
        if (currentState.nickname.isBlank()) {
            _uiState.update { it.copy(error = "昵称不能为空") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // Blank optional fields become null, e.g. a school of "  " is sent as null, while the
            // nickname is sent untrimmed.
            val result = addSubAccountUseCase(
                nickname = currentState.nickname,
                grade = currentState.grade?.takeIf { it.isNotBlank() },
                school = currentState.school?.takeIf { it.isNotBlank() },
                city = currentState.city?.takeIf { it.isNotBlank() },
                phone = currentState.phone?.takeIf { it.isNotBlank() },
                className = currentState.className?.takeIf { it.isNotBlank() }
            )

            when (result) {
                is AddSubAccountResult.Success -> {
                    // 添加成功：标记为准备关闭，并通知界面返回
                    _uiState.update { it.copy(isLoading = false, submissionSuccess = true) }
                    // State is updated first so submissionSuccess is already true when the event
                    // arrives; emit suspends until current collectors take it.
                    _formEvent.emit(AddSubAccountFormEvent.NavigateBack)
                }

                is AddSubAccountResult.Failure -> {
                    // The use case's message becomes the form error, cleared again by the next
                    // edit or submit.
                    _uiState.update { it.copy(isLoading = false, error = result.message) }
                }
            }
        }
    }
}
