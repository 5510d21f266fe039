package com.beltezo.sx_dictionary.profile.ui.activation

/**
 * UI 状态的数据类，用于表示激活码界面的状态。
 * @param isLoading 是否正在加载激活码。
 * @param successMessage 激活成功后的消息。
 * @param errorMessage 激活过程中发生的错误消息。
 */
data class ActivationUiState(
    val isLoading: Boolean = false,          // 是否 正在加载
    val successMessage: String? = null,  // 激活成功消息
    val errorMessage: String? = null     // 激活失败错误消息
)
