/*
 * Validates the fields of a payment request and, only when all of them pass, asks the payment
 * repository to start the payment, returning its outcome wrapped in a Resource.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome
import com.beltezo.sx_dictionary.features.product.domain.repository.PaymentRepository

import java.math.BigDecimal

import javax.inject.Inject

// Domain Layer: UseCase for initiating payment
class InitiatePaymentUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) {
    // 用例的入参数据类
    data class Params(
        val orderId: String,
        val subject: String,
        val amount: BigDecimal,
        val paymentMethodTechnicalName: String
    )

    /**
     * Checks run in order, and the first failure is returned as an error. The amount test uses
     * compareTo, so 0.00 counts as zero regardless of scale and is rejected, while 0.01 passes.
     */
    suspend operator fun invoke(params: Params): Resource<PaymentOutcome> {
        if (params.orderId.isBlank()) return Resource.Error("订单ID不能为空")
        if (params.subject.isBlank()) return Resource.Error("订单标题不能为空")
        if (params.amount <= BigDecimal.ZERO) return Resource.Error("支付金额必须大于0")
        if (params.paymentMethodTechnicalName.isBlank()) return Resource.Error("必须指定支付方式")

        return paymentRepository.initiatePayment(
            orderId = params.orderId,
            subject = params.subject,
            amount = params.amount,
            paymentMethodId = params.paymentMethodTechnicalName
        )
    }
}
