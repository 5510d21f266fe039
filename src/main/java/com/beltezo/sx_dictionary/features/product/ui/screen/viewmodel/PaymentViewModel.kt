/*
 * Runs the payment screen's state and one-shot events. Navigation arguments read from
 * SavedStateHandle seed the initial PaymentUiState, and product info loaded through
 * GetProductInfoForPaymentUseCase settles the amount to charge. onConfirmPayment calls
 * PrepareAndInitiatePaymentUseCase, which creates the order and returns SDK parameters; these go
 * to the UI as launch events on eventFlow. WeChat results come back as integer codes from
 * WeChatPayResultManager and are turned into the same success and failure handling that outside
 * callers can trigger directly. Property initializers and init blocks run top to bottom, so
 * _uiState must exist before the second init block starts loading.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.core.utils.WeChatPayResultManager
import com.beltezo.sx_dictionary.features.product.domain.model.pay.AliPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentMethod
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentUiState
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductInfoForPaymentUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.InitiatePaymentUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.PrepareAndInitiatePaymentUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.PrepareAppOrderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLDecoder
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
class PaymentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getProductInfoForPaymentUseCase: GetProductInfoForPaymentUseCase,
    private val initiatePaymentUseCase: InitiatePaymentUseCase,
    private val prepareAppOrderUseCase: PrepareAppOrderUseCase,
    private val prepareAndInitiatePaymentUseCase: PrepareAndInitiatePaymentUseCase

) : ViewModel() {

    /**
     * A missing productId becomes an empty string, so every isBlank/isNotBlank check below treats
     * it as absent.
     */
    private val navArgProductId: String = savedStateHandle.get<String>("productId") ?: ""
    private val navArgProductNameEncoded: String? = savedStateHandle.get<String?>("productName")
    private val navArgFinalAmountString: String? = savedStateHandle.get<String?>("finalAmount")

    /**
     * There is no replay, so an event emitted while the UI is not collecting is dropped and not
     * redelivered.
     */
    private val _eventFlow = MutableSharedFlow<PaymentUiEvent>()
    val eventFlow: SharedFlow<PaymentUiEvent> = _eventFlow.asSharedFlow()

    init {
        Log.i("PaymentVM_Init", "ViewModel created. ProductId from nav: '$navArgProductId', NameEncoded: '$navArgProductNameEncoded', AmountStr: '$navArgFinalAmountString'")
        // 仅检查商品名能否解码，失败时记录日志
        navArgProductNameEncoded?.let {
            try {
                // The decoded name is discarded. The call only shows whether decoding throws, for
                // example on a malformed percent escape.
                URLDecoder.decode(it, "UTF-8")
            } catch (e: Exception) {
                Log.e("PaymentVM_Init", "Error decoding product name: $it", e)
            }
        }
    }

    /**
     * For example, finalAmount "12.5" gives "¥12.50" and 12.5, while a null or unparseable value
     * such as "abc" gives "¥0.00" and 0.0. A blank productId starts with the loading flag off and
     * the error already set.
     */
    private val _uiState = MutableStateFlow( // 初始 UiState
        PaymentUiState(
            navArgProductId = navArgProductId,
            navArgFinalAmount = navArgFinalAmountString,
            isLoadingProduct = navArgProductId.isNotBlank(), // 初始加载状态
            error = if (navArgProductId.isBlank()) "产品ID缺失" else null,
            displayTotalAmount = navArgFinalAmountString?.toDoubleOrNull()?.let { "¥%.2f".format(it) } ?: "¥0.00",
            actualAmountToPay = navArgFinalAmountString?.toDoubleOrNull() ?: 0.0
            // productInfo 会在查询后更新
        )
    )
    val uiState: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    /**
     * This block must stay below _uiState, because the load and the listener both update it and
     * would find it uninitialized if this block ran earlier.
     */
    init {
        // 只有在 productId 有效时才加载详细的产品信息
        if (navArgProductId.isNotBlank()) {
            loadProductInfoAndDetermineAmount()
        }
        listenForWeChatPayResult()
    }
    /**
     * The collection lives as long as viewModelScope, so each result code reaching
     * WeChatPayResultManager during that time is handled here.
     */
    private fun listenForWeChatPayResult() {
        viewModelScope.launch {
            // 收集来自 WeChatPayResultManager 的支付结果码
            WeChatPayResultManager.payResult
                .collect { code -> // 这里 code 就是 Int 类型的错误码
                    Log.d("PaymentVM_Result", "从 WeChatPayResultManager 收到支付结果码: $code")

                    when (code) {
                        0 -> { // 0 代表 ERR_OK，成功
                            onActualPaymentSuccess() // 调用现有的成功处理函数
                        }
                        -2 -> { // -2 代表 ERR_USER_CANCEL，用户取消
                            onActualPaymentFailure("用户取消了支付")
                        }
                        else -> { // 其他所有非 0 的错误码都视为失败
                            // For example, code -1 produces the failure message "支付失败，错误码: -1".
                            onActualPaymentFailure("支付失败，错误码: $code")
                        }
                    }
                }
        }
    }

    /**
     * Each call launches a separate coroutine, so repeated retries can overlap and whichever
     * finishes last writes the final amounts.
     */
    private fun loadProductInfoAndDetermineAmount() {
        viewModelScope.launch {
            // The error is cleared first, so the null-product check in the Success branch can set
            // its own message.
            _uiState.update { it.copy(isLoadingProduct = true, error = null) }
            Log.d("PaymentVM_Load", "Fetching product info for ID: $navArgProductId")
            when (val resourceResult = getProductInfoForPaymentUseCase(navArgProductId)) {
                is Resource.Success -> {
                    val productInfoFromApi = resourceResult.data
                    Log.d("PaymentVM_Load", "Product info fetched: $productInfoFromApi")

                    _uiState.update { currentUiState -> // currentUiState 是当前的 PaymentUiState
                        val amountToDisplay: String
                        val actualNumericAmount: Double

                        // --- 金额确定逻辑 ---
                        if (navArgFinalAmountString != null) {
                            actualNumericAmount = navArgFinalAmountString.toDoubleOrNull()
                                ?: productInfoFromApi?.price ?: 0.0
                            amountToDisplay = if (actualNumericAmount > 0) {
                                "¥%.2f".format(actualNumericAmount)
                            } else {
                                productInfoFromApi?.displayPrice ?: "¥0.00"
                            }
                            Log.i("PaymentVM_Amount", "Using navArgFinalAmount. Raw: $actualNumericAmount, Display: $amountToDisplay")
                        } else if (productInfoFromApi != null) {
                            actualNumericAmount = productInfoFromApi.price // 使用 API 返回的 price
                            amountToDisplay = productInfoFromApi.displayPrice // 使用 API 返回的 displayPrice
                            Log.i("PaymentVM_Amount", "Using productInfo.price. Raw: $actualNumericAmount, Display: $amountToDisplay")
                        } else {
                            actualNumericAmount = 0.0
                            amountToDisplay = "¥0.00"
                            Log.w("PaymentVM_Amount", "No amount source, defaulting to 0.")
                        }
                        // --- 金额确定逻辑结束 ---

                        currentUiState.copy(
                            isLoadingProduct = false,
                            productInfo = productInfoFromApi,
                            displayTotalAmount = amountToDisplay,
                            actualAmountToPay = actualNumericAmount,
                            error = if (productInfoFromApi == null && currentUiState.error == null) {
                                "无法加载产品支付信息"
                            } else currentUiState.error
                        )
                    }
                }
                is Resource.Error -> {
                    // On failure, productInfo and the amounts keep their earlier values, which are
                    // the ones taken from the navigation arguments.
                    Log.e("PaymentVM_Load", "Error loading product info: ${resourceResult.message}")
                    _uiState.update {
                        it.copy(
                            isLoadingProduct = false,
                            error = resourceResult.message ?: "加载产品支付信息失败"
                        )
                    }
                }
                is Resource.Loading -> { /* 忽略 Loading */ }
            }
        }
    }

    /**
     * With a blank productId this does nothing, so the "产品ID缺失" error stays in place.
     */
    fun onRetryLoadDetails() {
        if (navArgProductId.isNotBlank()) {
            loadProductInfoAndDetermineAmount()
        }
    }

    fun onSelectPaymentMethod(method: PaymentMethod) {
        _uiState.update { it.copy(selectedPaymentMethod = method) }
    }

    /**
     * All checks read one snapshot taken at click time. The processing flag is set only inside the
     * coroutine launched below.
     */
    fun onConfirmPayment() {
        val currentState = _uiState.value

        if (currentState.isProcessingPayment) {
            Log.w("PaymentVM_Confirm", "Payment is already in progress, ignoring duplicate click.")
            return
        }
        // The ID from loaded product info is preferred, and the navigation argument is the
        // fallback before any info has loaded.
        val productIdToPurchase = currentState.productInfo?.id ?: navArgProductId
        if (productIdToPurchase.isBlank()) {
            viewModelScope.launch { _eventFlow.emit(PaymentUiEvent.ShowPaymentError("产品信息丢失，无法支付")) }
            return
        }
        // The amount must be strictly positive. The zero fallbacks from the amount logic stop
        // here.
        if (currentState.actualAmountToPay <= 0.0) {
            viewModelScope.launch { _eventFlow.emit(PaymentUiEvent.ShowPaymentError("支付金额无效")) }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isProcessingPayment = true, error = null) }

            Log.d("PaymentVM_Confirm", "支付流程启动...")

            // 步骤 A: 创建订单
            Log.d("PaymentVM_Confirm", "步骤 A: 正在创建订单，产品ID: $productIdToPurchase")
            // This needs the product ID to be a decimal string that fits in a Long.
            val productIdForOrder = productIdToPurchase.toLong()
            // The method comes from the snapshot, so selecting another method after the click does
            // not change this order.
            val paymentMethodIdForOrder = currentState.selectedPaymentMethod.id

            // 步骤 B: 创建订单并获取支付参数
            when (val initiateResult =
                prepareAndInitiatePaymentUseCase(productIdForOrder, paymentMethodIdForOrder)) {
                is Resource.Success -> {
                    val outcome = initiateResult.data
                    if (outcome != null) {
                        // Only SdkParamsReady carrying AliPaySdkParams or WeChatPaySdkParams
                        // produces an event. Any other outcome or parameter type ends silently,
                        // with only the processing flag cleared.
                        when (outcome) {
                            is PaymentOutcome.SdkParamsReady -> {
                                // 获取成功，触发跳转
                                when (val sdkParams = outcome.sdkParams) {
                                    is AliPaySdkParams -> {
                                        _eventFlow.emit(PaymentUiEvent.LaunchAliPay(sdkParams))
                                    }

                                    is WeChatPaySdkParams -> {
                                        val wechatParams = sdkParams
                                        _eventFlow.emit(PaymentUiEvent.LaunchWeChatPay(wechatParams))
                                    }

                                    else -> {
                                    }
                                }
                            }

                            else -> {
                            }
                        }
                    } else {
                        _eventFlow.emit(PaymentUiEvent.ShowPaymentError("获取支付参数失败"))
                    }
                }
                // 鉴权失效时错误消息为 "ERROR_UNAUTHORIZED"
                is Resource.Error -> {
                    // Authentication failure is detected by exact string equality with this
                    // message. Any other message, or null, becomes a payment error.
                    if (initiateResult.message == "ERROR_UNAUTHORIZED") {
                        // 发出导航到登录页的事件
                        _eventFlow.emit(PaymentUiEvent.NavigateToLogin)
                    } else {
                        // 处理其他类型的错误
                        _eventFlow.emit(PaymentUiEvent.ShowPaymentError(initiateResult.message ?: "支付发起失败"))
                    }
                }
                else -> { /* 忽略加载状态 */ }
            }
            // The flag is cleared once the launch event is emitted, not when the payment finishes.
            // The final result arrives later through onActualPaymentSuccess or
            // onActualPaymentFailure.
            _uiState.update { it.copy(isProcessingPayment = false) }
        }
    }


    /**
     * Both the WeChat listener above and outside callers use this. It resets the processing flag
     * and leaves the stored error unchanged.
     */
    fun onActualPaymentSuccess() {
        viewModelScope.launch {
            Log.i("PaymentVM_SDK", "Actual Payment Success reported.")
            _uiState.update { it.copy(isProcessingPayment = false) }  // 支付结束，清除处理中标志
            // 通知界面支付成功
            _eventFlow.emit(PaymentUiEvent.PaymentSuccessful)
        }
    }

    /**
     * A null message clears the stored error, while the event still shows the default retry text.
     */
    fun onActualPaymentFailure(errorMessage: String?) {
        viewModelScope.launch {
            Log.w("PaymentVM_SDK", "Actual Payment Failure reported: $errorMessage")
            _uiState.update {
                it.copy(
                    isProcessingPayment = false, // SDK 调用结束
                    error = errorMessage // 显示错误信息
                )
            }
            // 发出错误事件，比如显示 Snackbar
            _eventFlow.emit(PaymentUiEvent.ShowPaymentError(errorMessage ?: "支付操作失败，请重试。"))
        }
    }

    // 发出返回上一页的事件
    fun onNavigateBackClicked() {
        // Emitted from a coroutine because emit suspends. The event is lost if nothing is
        // collecting at that moment.
        viewModelScope.launch {
            _eventFlow.emit(PaymentUiEvent.NavigateBack)
        }
    }
}
