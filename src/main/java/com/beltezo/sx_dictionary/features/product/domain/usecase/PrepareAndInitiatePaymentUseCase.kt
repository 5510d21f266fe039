/*
 * Runs the purchase flow in two steps. First the order repository prepares an order for the chosen
 * product. Then the order's id, subject and amount are combined with the chosen payment method and
 * handed to InitiatePaymentUseCase, whose result is returned as is. Step B never starts unless
 * step A yields order data, so a failed order never reaches the payment side.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import android.util.Log

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome
import com.beltezo.sx_dictionary.features.product.domain.repository.OrderRepository
import com.beltezo.sx_dictionary.features.product.domain.repository.PaymentRepository

import java.math.BigDecimal

import javax.inject.Inject

/**
 * 这个 UseCase 负责编排整个 “创建订单 -> 发起支付” 的完整流程。
 */
class PrepareAndInitiatePaymentUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val paymentRepository: PaymentRepository,
    private val initiatePaymentUseCase: InitiatePaymentUseCase
) {

    /**
     * @param productId 用户选择的会员产品ID
     * @param paymentMethodId 用户选择的支付方式技术名
     */
    suspend operator fun invoke(productId: Long, paymentMethodId: String): Resource<PaymentOutcome> {
        Log.d("UniversalPaymentUC", "--- 支付流程开始 --- ProductID: $productId, Method: $paymentMethodId")

        // --- 步骤 A: 准备订单 ---
        Log.d("UniversalPaymentUC", "步骤 A: 准备订单...")
        val orderResource = orderRepository.prepareOrderForPayment(productId)

        // The message of the order error is carried over, and the generic fallback text is used
        // only when that message is null.
        if (orderResource is Resource.Error) {
            Log.e("UniversalPaymentUC", "步骤 A 失败: ${orderResource.message}")
            return Resource.Error(orderResource.message ?: "未知错误")
        }

        // 确保成功时，data不为null
        val orderData = orderResource.data
        // Any non-error result is accepted as long as it carries data. A result with null data,
        // such as a Loading without data, becomes an error instead of a payment attempt.
        if (orderData == null) {
            Log.e("UniversalPaymentUC", "步骤 A 失败: 成功响应但订单数据为空")
            return Resource.Error("创建订单失败（数据为空）")
        }
        Log.i("UniversalPaymentUC", "步骤 A 成功，获取到订单信息: $orderData。准备发起支付...")

        // --- 步骤 B: 使用订单信息，并调用通用的支付发起用例 ---
        val paymentParams = InitiatePaymentUseCase.Params(
            orderId = orderData.orderId,
            subject = orderData.subject,
            amount = orderData.amount,
            paymentMethodTechnicalName = paymentMethodId
        )

        // The amount is the order's exact BigDecimal. Blank fields and non-positive amounts are
        // rejected inside initiatePaymentUseCase.
        val paymentResource = initiatePaymentUseCase.invoke(paymentParams)

        Log.d("UniversalPaymentUC", "--- 支付流程结束，返回最终结果 ---")
        return paymentResource
    }

}
