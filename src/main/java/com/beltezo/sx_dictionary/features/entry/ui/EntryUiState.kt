package com.beltezo.sx_dictionary.features.entry.ui

/**
 * 入口屏幕的统一状态模型，用于描述整个屏幕的 UI 状态。
 */
data class EntryUiState(
    /**
     * 控制是否显示隐私协议弹窗。
     * 对应 ViewModel 中判断用户是否已同意协议的业务逻辑。
     */
    val shouldShowPrivacyDialog: Boolean = false,

    /**
     * 指示是否可以进入下一个屏幕。
     * 这只有在隐私协议被用户接受后才会变为 true。
     */
    val canNavigateToNextScreen: Boolean = false
)
