/*
 * Decides at creation whether the entry screen must show the privacy dialog or may move on, and
 * exposes that decision as a StateFlow of EntryUiState. The check runs from init on
 * viewModelScope, so until the privacy status has been read the first uiState value is the
 * default, with both flags false. Accepting persists the choice and flips both flags together. The
 * terms and privacy links are sent as one-shot Navigate events on uiEvent rather than as state.
 */
package com.beltezo.sx_dictionary.features.entry.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.core.utils.PrivacyManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EntryViewModel @Inject constructor(
    private val privacyManager: PrivacyManager,
) : ViewModel() {

    // --- 内部可变状态，外部不可见 ---
    private val _uiState = MutableStateFlow(EntryUiState())
    val uiState: StateFlow<EntryUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event sent while nothing collects uiEvent is dropped, and emit
     * suspends until every active collector has received it.
     */
    private val _uiEvent = MutableSharedFlow<EntryUiEvent>()
    val uiEvent: SharedFlow<EntryUiEvent> = _uiEvent.asSharedFlow()

    init {
        // 初始化时，立即检查隐私协议的状态
        checkPrivacyStatus()
    }

    private fun checkPrivacyStatus() {
        viewModelScope.launch {
            val accepted = privacyManager.isPrivacyAccepted()
            // Exactly one flag is set here, so this check leads either to the dialog or to
            // navigation, never both.
            if (accepted) {
                // 用户已接受，直接更新状态以触发下一步操作
                _uiState.update {
                    it.copy(
                        canNavigateToNextScreen = true
                    )
                }
            } else {
                // 用户未接受，命令UI显示弹窗
                _uiState.update {
                    it.copy(
                        shouldShowPrivacyDialog = true
                    )
                }
            }
        }
    }

    /**
     * 处理用户同意隐私协议的逻辑。
     * 由 UI 层在用户点击 "同意" 后调用。
     */
    fun onAcceptPrivacyPolicy() {
        // 1. 调用 PrivacyManager，将同意状态持久化
        privacyManager.setPrivacyAccepted(true)

        // 2. 更新 UI 状态
        // a) 命令隐藏弹窗
        // b) 允许进入下一步的初始化流程
        _uiState.update {
            // Both flags change in one update, so no collector sees the dialog hidden while
            // navigation is still blocked.
            it.copy(
                shouldShowPrivacyDialog = false,
                canNavigateToNextScreen = true
            )
        }
    }

    /**
     * 响应用户在弹窗中点击“服务条款”的操作。
     *
     * 这个方法的职责是准备好跳转所需的“导航指令”（即目标路由），
     * 然后通过一次性事件流 (_uiEvent) 将其发送给UI层执行。
     */
    fun onTermsOfServiceClicked() {
        val serviceUrl = "https://www.example-company.example/legal/terms"
        // The URL is wrapped into a webview route, and the UI performs the navigation when it
        // collects the event.
        sendUiEvent(EntryUiEvent.Navigate(AppRoutes.General.webview(serviceUrl)))
    }

    /**
     * 响应用户在弹窗中点击“隐私协议”的操作。
     *
     * 与服务条款类似，此方法发送一个导航事件给UI层，
     * 并附带隐私协议URL。
     */
    fun onPrivacyPolicyClicked() {
        val privacyPolicyUrl = "https://www.example-company.example/legal/privacy"
        sendUiEvent(EntryUiEvent.Navigate(AppRoutes.General.webview(privacyPolicyUrl)))
    }

    /**
     * 一个私有的辅助函数，用于发送事件流中的事件。
     * @param event 要发送的 EntryUiEvent 实例。
     */
    private fun sendUiEvent(event: EntryUiEvent) {
        // emit is suspending, so it runs in a launched coroutine. This lets click handlers return
        // at once, and the coroutine is cancelled along with the ViewModel.
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }
}
