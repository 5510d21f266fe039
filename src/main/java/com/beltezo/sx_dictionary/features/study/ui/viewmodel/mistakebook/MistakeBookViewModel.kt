/*
 * Loads the mistake-word list when the ViewModel is created and again on each loadMistakeWords
 * call. It publishes the loading flag, the list and the error text through one read-only state
 * flow, which screens observe while only this class writes _uiState.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.features.study.domain.usecase.mistake.GetMistakeWordsUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * [UI] 错词本 ViewModel，直接消费 [Word] 模型。
 */
@HiltViewModel
class MistakeBookViewModel @Inject constructor(
    private val getMistakeWordsUseCase: GetMistakeWordsUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(MistakeBookUiState())
    val uiState: StateFlow<MistakeBookUiState> = _uiState.asStateFlow()

    init {
        loadMistakeWords()
    }

    /**
     * 发起错词加载流程，结果写入页面状态。
     */
    fun loadMistakeWords() {
        viewModelScope.launch {
            // Resetting errorMessage lets a retry hide the previous failure while the new request
            // runs.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val mistakes = getMistakeWordsUseCase()
                _uiState.update { it.copy(isLoading = false, mistakeWords = mistakes) }
            } catch (e: Exception) {
                // The list is left as it was, so earlier results stay visible beside the fixed
                // error text.
                _uiState.update { it.copy(isLoading = false, errorMessage = "加载失败，请稍后重试") }
                e.printStackTrace()
            }
        }
    }
}
