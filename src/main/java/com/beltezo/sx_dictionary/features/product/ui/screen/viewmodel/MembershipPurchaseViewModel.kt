/*
 * Drives the membership purchase screen. On creation it reads the login status, the user's phone
 * number when logged in, and the product list, then picks a default product. Screen input comes in
 * through the update and click methods, which validate it and write into one immutable UI state
 * held in a StateFlow. One-off toasts and navigation go out through a SharedFlow. An SMS request
 * validates the typed phone number, locks the button, calls the use case and, on success, runs a
 * per-second countdown before unlocking it. Payment charges nothing here: after its checks it
 * emits a navigation event carrying the chosen product and a digits-only amount.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetUserLoginStatusUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetDisplayableMembershipProductsUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.RequestSmsCodeForPurchaseUseCase
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.state.MembershipPurchaseScreenUiState
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.state.MembershipPurchaseUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the four dependencies, and authRepository is used only to read the current user's
 * phone number.
 */
@HiltViewModel
class MembershipPurchaseViewModel @Inject constructor(
    private val getDisplayableMembershipProductsUseCase: GetDisplayableMembershipProductsUseCase,
    private val getUserLoginStatusUseCase: GetUserLoginStatusUseCase,
    private val requestSmsCodeForPurchaseUseCase: RequestSmsCodeForPurchaseUseCase,
    private val authRepository: AuthRepository // For getting current user's phone if logged in
) : ViewModel() {

    /**
     * Every change goes through update with copy, so each write replaces the whole state in one
     * step and observers see a consistent snapshot.
     */
    private val _uiState = MutableStateFlow(MembershipPurchaseScreenUiState())
    val uiState: StateFlow<MembershipPurchaseScreenUiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is not
     * delivered to later collectors.
     */
    private val _eventFlow = MutableSharedFlow<MembershipPurchaseUiEvent>()
    val eventFlow: SharedFlow<MembershipPurchaseUiEvent> = _eventFlow.asSharedFlow()

    /**
     * Holds the job started by requestSmsCode, so a new request cancels the previous one; the
     * countdown runs as a separate coroutine.
     */
    private var smsCountdownJob: Job? = null
    /**
     * Number of one-second ticks shown before a resend is allowed.
     */
    private val smsCountdownSeconds = 60

    init {
        Log.d("MembershipVM", "ViewModel initialized")
        loadInitialData()
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingProducts = true) }

            // 1. Check login status
            var loggedIn = false
            var userPhone: String? = null
            val loginStatusRes = getUserLoginStatusUseCase()
            // A failed or empty login result gives null data, so the user is treated as logged
            // out.
            loggedIn = loginStatusRes.data?.isLoggedIn ?: false
            if (loggedIn) {
                userPhone = authRepository.getCurrentUserPhoneNumber() // Use helper
            }
            // Login state is published before products load, so the screen knows whether the phone
            // and code fields are needed while the list is still loading.
            _uiState.update { it.copy(isUserLoggedIn = loggedIn, userPhoneNumber = userPhone) }
            Log.d("MembershipVM", "Login status: $loggedIn, Phone: $userPhone")


            // 2. Fetch products
            when (val productsResource = getDisplayableMembershipProductsUseCase()) {
                is Resource.Success -> {
                    val displayableProducts = productsResource.data ?: emptyList()

                    // 优先选中第一个带营销标签的商品，否则选中第一个商品
                    val preferredProduct = displayableProducts.find { it.marketingTag != null }
                    // Example: products A (no tag), B (tag) and C (tag) select B; with no tags A
                    // is selected; an empty list leaves the selection null, which initiatePayment
                    // later rejects.
                    val defaultSelectedId = preferredProduct?.productId ?: displayableProducts.firstOrNull()?.productId

                    _uiState.update {
                        it.copy(
                            products = displayableProducts,
                            selectedProductId = defaultSelectedId, // 使用计算出的默认ID
                            isLoadingProducts = false,
                            loadError = null
                        )
                    }
                    Log.d("MembershipVM", "Products loaded: ${displayableProducts.size}, Default selected: $defaultSelectedId")
                }
                is Resource.Error -> {
                    // Products stay as they were, empty at first. The error text is stored for the
                    // screen and also sent as a toast, with a fixed fallback when the error has no
                    // message.
                    _uiState.update {
                        it.copy(
                            isLoadingProducts = false,
                            loadError = productsResource.message ?: "无法加载会员套餐"
                        )
                    }
                    _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast(productsResource.message ?: "无法加载会员套餐"))
                    Log.e("MembershipVM", "Error loading products: ${productsResource.message}")
                }
                is Resource.Loading -> { /* Already handled by _uiState.update */ }
            }
        }
    }

    fun requestSmsCode() {
        // countdownActive becomes true as soon as a request starts and stays true through the
        // countdown, so repeated taps while sending or waiting return here.
        if (_uiState.value.countdownActive) return // Don't send if already counting down

        val phoneForSms = _uiState.value.phoneNumberInput
        // Requires exactly 11 digits, so "1381234567" (ten digits) or text with a space sets the
        // error and sends nothing.
        if (phoneForSms.length != 11 || !phoneForSms.all { it.isDigit() }) {
            _uiState.update { it.copy(phoneNumberError = "请输入有效的11位手机号码") }
            return
        }

        _uiState.update { it.copy(phoneNumberError = null) }
        smsCountdownJob?.cancel()

        // The button is locked before the suspend call, so the screen shows the sending text while
        // the request is pending.
        smsCountdownJob = viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isProcessingPaymentOrSms = true,
                    smsCodeButtonText = "发送中...",
                    isRequestSmsCodeButtonEnabled = false,
                    countdownActive = true
                )
            }

            when (val result = requestSmsCodeForPurchaseUseCase(phoneForSms)) {
                is Resource.Success -> {
                    _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast("验证码已发送"))
                    // Start client-side countdown for resend button
                    startSmsButtonCountdown()
                }
                is Resource.Error -> {
                    // On failure every flag set at the start is reverted, so the button is usable
                    // again at once, with no countdown.
                    _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast(result.message ?: "验证码发送失败"))
                    // Re-enable the button on error
                    _uiState.update {
                        it.copy(
                            isProcessingPaymentOrSms = false,
                            smsCodeButtonText = "获取验证码",
                            isRequestSmsCodeButtonEnabled = true,
                            countdownActive = false
                        )
                    }
                }
                is Resource.Loading -> {
                    // This case won't be hit if the UseCase is just a suspend fun
                }
            }
        }
    }

    private fun startSmsButtonCountdown() {
        viewModelScope.launch {
            // This ends the "processing" state, but isRequestSmsCodeButtonEnabled stays false until the loop
            // below finishes.
            _uiState.update { it.copy(isProcessingPaymentOrSms = false, countdownActive = true) }
            // Counts 60, 59 … 1, showing for example "60秒后重发" and waiting one second after each,
            // so the button reopens about 60 seconds after a successful send.
            for (i in smsCountdownSeconds downTo 1) {
                _uiState.update { it.copy(smsCodeButtonText = "${i}秒后重发") }
                delay(1000L)
            }
            // After a successful send, only this step resets the button and countdownActive, which
            // lets requestSmsCode run again.
            _uiState.update { it.copy(smsCodeButtonText = "获取验证码", isRequestSmsCodeButtonEnabled = true, countdownActive = false) }
        }
    }

    fun initiatePayment() {
        // This flag is shared with SMS sending, so payment is also ignored while an SMS request is
        // in flight.
        if (_uiState.value.isProcessingPaymentOrSms) return

        if (!_uiState.value.isAgreementChecked) {
            viewModelScope.launch { _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast("请先阅读并同意会员服务协议")) }
            return
        }

        val selectedId = _uiState.value.selectedProductId
        if (selectedId == null) {
            viewModelScope.launch { _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast("请选择一个会员套餐")) }
            return
        }

        // Phone and SMS code are required if the user is not logged in
        if (!_uiState.value.isUserLoggedIn && (_uiState.value.phoneNumberInput.isBlank() || _uiState.value.smsCodeInput.isBlank())) {
            viewModelScope.launch { _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast("请输入手机号和验证码")) }
            return
        }

        // The flag is set before the coroutine launches, so a second tap that arrives before the
        // coroutine runs already returns at the first guard.
        _uiState.update { it.copy(isProcessingPaymentOrSms = true) } // Reuse this flag for overall processing

        viewModelScope.launch {
            // Navigates to PaymentScreen instead of directly processing the purchase
            val selectedProduct = _uiState.value.products.find { it.productId == selectedId }
            if (selectedProduct != null) {
                Log.d("MembershipVM", "Validation passed. Navigating to PaymentScreen for product: ${selectedProduct.name}")
                // Keeps only digits and dots, so "¥19.90/月" becomes "19.90"; a price with no
                // digits gives an empty string.
                val cleanedAmount = selectedProduct.displayPrice.filter { it.isDigit() || it == '.' }
                _eventFlow.emit(MembershipPurchaseUiEvent.NavigateToPayment(
                    productId = selectedProduct.productId.toString(),
                    productName = selectedProduct.name,
                    finalAmount = cleanedAmount // Pass cleaned amount
                ))
            } else {
                _eventFlow.emit(MembershipPurchaseUiEvent.ShowToast("无法找到所选产品"))
            }
            // Cleared on both branches, whether navigation or a toast was emitted.
            _uiState.update { it.copy(isProcessingPaymentOrSms = false) }
        }
    }

    fun onNavigateBackClicked() {
        viewModelScope.launch {
            _eventFlow.emit(MembershipPurchaseUiEvent.NavigateBack)
        }
    }

    fun selectProduct(productId: Long) {
        // Any id is stored without checking it against the loaded products; initiatePayment shows
        // a toast when it cannot find the id.
        _uiState.update { it.copy(selectedProductId = productId) }
    }

    fun updatePhoneNumber(number: String) {
        // Input longer than 11 characters or containing a non-digit is ignored and the previous
        // value kept, so pasting "138-1234" changes nothing.
        if (number.length <= 11 && number.all { it.isDigit() }) {
            _uiState.update { it.copy(phoneNumberInput = number, phoneNumberError = null) }
        }
    }

    fun updateSmsCode(code: String) {
        // Applies the same filter to the code, with a limit of six digits; accepted input also
        // clears any earlier code error.
        if (code.length <= 6 && code.all { it.isDigit() }) {
            _uiState.update { it.copy(smsCodeInput = code, smsCodeError = null) }
        }
    }

    fun updateAgreementChecked(isChecked: Boolean) {
        _uiState.update { it.copy(isAgreementChecked = isChecked) }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            _eventFlow.emit(MembershipPurchaseUiEvent.NavigateBack)
        }
    }

    fun onViewAgreementClicked() {
        viewModelScope.launch {
            // Navigate to WebView with terms and conditions
            val termsUrl = "https://www.app.example/legal/terms"
            // Sends a fixed terms page as the WebView navigation target.
            _eventFlow.emit(MembershipPurchaseUiEvent.NavigateToWebView(termsUrl))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the tracked SMS request job; viewModelScope itself is cancelled when the
        // ViewModel is cleared, which also stops the other launched coroutines.
        smsCountdownJob?.cancel()
        Log.d("MembershipVM", "ViewModel cleared")
    }
}
