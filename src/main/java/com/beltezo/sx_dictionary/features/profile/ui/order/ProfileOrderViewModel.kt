/*
 * Drives the profile order list: it turns UI events into paged loads, deletions of pending orders
 * and payment starts, and publishes results through a state flow plus a one-shot event flow.
 * Paging relies on two shared fields, the next page number and whether more pages exist, which
 * only loadOrders changes. A refresh resets both fields, and a later page load only continues from
 * where the last successful load stopped. Delete and pay mark one order as processing while they
 * run, and after a payment the SDK callbacks report back so the list can be refreshed.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.BuildConfig
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.pay.AliPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.usecase.InitiatePaymentUseCase
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.usecase.DeleteMyProfilePendingOrderUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyProfileOrdersUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileOrderViewModel @Inject constructor(
    private val getMyProfileOrdersUseCase: GetMyProfileOrdersUseCase,
    private val deleteMyProfilePendingOrderUseCase: DeleteMyProfilePendingOrderUseCase,
    private val initiatePaymentUseCase: InitiatePaymentUseCase
) : ViewModel() {

    // UI 状态
    private val _uiState = MutableStateFlow(ProfileOrderUiState())
    val uiState: StateFlow<ProfileOrderUiState> = _uiState.asStateFlow()

    // 用于触发一次性事件的 SharedFlow
    private val _events = MutableSharedFlow<ProfileOrderUiEvent>()
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, so toasts
     * and payment launches reach only an active collector.
     */
    val events: SharedFlow<ProfileOrderUiEvent> = _events.asSharedFlow()

    /**
     * Holds the page number to request next, not the last page loaded; it only advances after a
     * successful load reports another page.
     */
    private var _currentPage = 1
    private var _canLoadMore = true
    /**
     * Only list loads are tracked here, so a new load can cancel an older one; delete and pay
     * coroutines are not tracked.
     */
    private var loadOrdersJob: Job? = null

    init {
        // 初始加载第一页订单
        loadOrders(isRefresh = true)
    }


    fun onEvent(event: ProfileOrderEvent) {
        when (event) {
            is ProfileOrderEvent.SelectTab -> {
                // Tapping the tab that is already selected does nothing, so no reload happens.
                if (_uiState.value.selectedStatus != event.status) {
                    _uiState.update { it.copy(selectedStatus = event.status) } // 更新选中的标签
                    loadOrders(isRefresh = true) // 切换标签时刷新
                }
            }
            ProfileOrderEvent.LoadNextPage -> loadOrders(isRefresh = false) // 加载下一页
            ProfileOrderEvent.Refresh -> loadOrders(isRefresh = true) // 下拉刷新
            is ProfileOrderEvent.DeleteOrder -> deleteOrder(event.orderId) // 删除订单
            is ProfileOrderEvent.GoToPay -> initiatePaymentForExistingOrder(event.order)
        }
    }

    /**
     * 加载订单，支持刷新和下一页。
     * @param isRefresh 如果为 true，则从第一页开始加载，否则加载下一页。
     */
    private fun loadOrders(isRefresh: Boolean) {
        // Guard 条件，在 isRefresh 为 true 时跳过 isLoading 检查
        if (_uiState.value.isLoading && !isRefresh || (!canLoadMore && !isRefresh)) return

        // Cancelling first keeps a slow result from an earlier tab or page from overwriting the
        // list the user now expects.
        loadOrdersJob?.cancel()
        loadOrdersJob = viewModelScope.launch {
            Log.d("OrderWorkflow", "1. [ViewModel] loadOrders 开始执行。isRefresh: $isRefresh")

            if (isRefresh) {
                _currentPage = 1
                _canLoadMore = true
                // The list is emptied so the full-screen loader shows instead of rows from the
                // previous tab.
                _uiState.update { it.copy(isFullScreenLoading = true, orders = emptyList(), error = null) }
            } else {
                _uiState.update { it.copy(isLoading = true) }
            }

            // The status is read after the state update, so it is the tab selected when this
            // coroutine runs.
            getMyProfileOrdersUseCase(_uiState.value.selectedStatus, _currentPage).let { resource ->
                when (resource) {
                    is Resource.Loading -> { /* 这里可以不做处理，因为UI状态已在外部设置 */ }
                    is Resource.Success -> {
                        // Success is assumed to always carry data; a null here throws.
                        val pagingResult = resource.data!!
                        _uiState.update {
                            val newOrders = if (isRefresh) emptyList() else it.orders
                            it.copy(
                                isLoading = false,
                                isFullScreenLoading = false,
                                orders = (newOrders + pagingResult.data).distinctBy { it.orderId }
                            )
                        }
                        // When hasNextPage is false, the page number stays put and LoadNextPage is
                        // ignored until a refresh.
                        _canLoadMore = pagingResult.hasNextPage
                        // 只有在成功加载且还有下一页时，才增加页码
                        if (_canLoadMore) {
                            _currentPage++
                        }
                    }
                    is Resource.Error -> {
                        // On failure the loaded orders and page number are kept, so the next
                        // LoadNextPage asks for the same page again.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isFullScreenLoading = false,
                                error = resource.message ?: "加载失败，请稍后重试"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun deleteOrder(orderId: String) {
        viewModelScope.launch {
            // 设置特定订单的加载状态
            setOrderProcessing(orderId, true)

            // The row is removed locally only after the server confirms, so a failed delete leaves
            // the list unchanged.
            deleteMyProfilePendingOrderUseCase(orderId).let { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // 删除成功，发送一个提示性事件
                        _events.emit(ProfileOrderUiEvent.ShowToast("删除成功"))
                        // 本地更新列表，无需重新加载整个页面
                        _uiState.update { currentState ->
                            currentState.copy(
                                orders = currentState.orders.filterNot { it.orderId == orderId }
                            )
                        }
                    }
                    is Resource.Error -> {
                        _events.emit(ProfileOrderUiEvent.ShowToast("删除失败: ${resource.message}"))
                    }
                    is Resource.Loading -> { }
                }
                // 移除特定订单的加载状态
                setOrderProcessing(orderId, false)
            }
        }
    }

    /** 为已存在的订单发起支付流程 */
    private fun initiatePaymentForExistingOrder(order: ProfileOrder) {
        viewModelScope.launch {
            Log.d("ProfileOrderVM", "Initiating payment for existing order: ${order.orderId}")
            // Only one order id is held as processing; finishing any delete or payment sets it
            // back to null.
            setOrderProcessing(order.orderId, true)

            // The arguments are positional: order id, a title taken from the first item or a
            // fallback text, the amount, and the channel, which is always "ALIPAY" here.
            val params = InitiatePaymentUseCase.Params(
                order.orderId,
                order.items.firstOrNull()?.productName ?: "订单支付",
                try {
                    // A display string such as "¥ 12.50" becomes 12.50; text that still fails to
                    // parse falls back to zero instead of stopping the payment.
                    BigDecimal(order.finalAmount.replace("¥", "").trim())
                } catch (e: NumberFormatException) {
                    Log.e("ProfileOrderVM", "Could not parse finalAmount: ${order.finalAmount}", e)
                    BigDecimal.ZERO
                },
                "ALIPAY"
            )

            initiatePaymentUseCase(params).let { resource ->
                when (resource) {
                    is Resource.Success -> {
                        val outcome = resource.data
                        if (outcome != null) {
                            // Outcomes other than SdkParamsReady emit no event, so the user sees
                            // only the processing mark clear.
                            if (outcome is PaymentOutcome.SdkParamsReady) {
                                when (val p = outcome.sdkParams) {
                                    is AliPaySdkParams -> _events.emit(ProfileOrderUiEvent.LaunchAliPay(p))
                                    is WeChatPaySdkParams -> _events.emit(ProfileOrderUiEvent.LaunchWeChatPay(p))
                                }
                            }
                        } else { _events.emit(ProfileOrderUiEvent.ShowPaymentError("获取支付参数失败")) }
                    }
                    is Resource.Error -> {
                        _events.emit(ProfileOrderUiEvent.ShowPaymentError(resource.message ?: "支付发起失败"))
                    }
                    else -> {}
                }
            }
            // This runs after every result, including errors, so the order card leaves its
            // processing state.
            setOrderProcessing(order.orderId, false)
        }
    }

    // --- 支付结果处理方法 ---

    /** 支付成功回调 */
    fun onPaymentSuccess() {
        // The success event is emitted before the refresh, and the refresh restarts paging from
        // page 1 to show the updated order status.
        viewModelScope.launch {
            Log.i("ProfileOrderVM", "Payment confirmed as successful by SDK.")
            _events.emit(ProfileOrderUiEvent.PaymentSuccessful)
            loadOrders(isRefresh = true) // 刷新列表
        }
    }

    /** 支付失败回调 */
    fun onPaymentFailure(errorMessage: String) {
        // Only an error event is emitted; the list is not reloaded after a failed payment.
        viewModelScope.launch {
            Log.w("ProfileOrderVM", "Payment reported as failure by SDK: $errorMessage")
            _events.emit(ProfileOrderUiEvent.ShowPaymentError(errorMessage))
        }
    }

    private fun setOrderProcessing(orderId: String, isProcessing: Boolean) {
        _uiState.update {
            // Passing false clears the mark no matter which order currently holds it.
            it.copy(processingOrderId = if (isProcessing) orderId else null)
        }
    }

    /** 是否还有下一页订单可加载 */
    val canLoadMore: Boolean get() = _canLoadMore

    /** 应用包名，订单卡片用它拼接本地占位图地址 */
    fun getPackageName(): String = BuildConfig.APPLICATION_ID
}
