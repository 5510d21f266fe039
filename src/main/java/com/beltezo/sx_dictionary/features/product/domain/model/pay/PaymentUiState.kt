/*
 * Holds one snapshot of the payment page state: navigation arguments, product loading status,
 * available and selected payment methods, and the amount owed, starting in loading with every
 * PaymentMethod offered.
 */
package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Nothing ties displayTotalAmount to actualAmountToPay, so any copy that changes one of them must
 * also set the other.
 */
data class PaymentUiState(
    val navArgProductId: String = "", // 从导航参数获取
    val navArgFinalAmount: String? = null, // 从导航参数获取

    val isLoadingProduct: Boolean = true,
    val error: String? = null, // 页面级错误或通用错误提示
    val productInfo: PaymentProductInfo? = null,
    val availablePaymentMethods: List<PaymentMethod> = PaymentMethod.values().toList(), // 默认全部可用
    val selectedPaymentMethod: PaymentMethod = PaymentMethod.WECHAT_PAY, // 默认微信支付
    val displayTotalAmount: String = "¥0.00", // 格式化后用于UI显示
    val actualAmountToPay: Double = 0.0, // 原始数值
    val isProcessingPayment: Boolean = false // 是否正在处理支付流程
)
