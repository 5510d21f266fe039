package com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook

import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * [UI] 错词本页面的状态模型。
 */
data class MistakeBookUiState(
    val isLoading: Boolean = false,
    val mistakeWords: List<Word> = emptyList(),
    val errorMessage: String? = null
)
