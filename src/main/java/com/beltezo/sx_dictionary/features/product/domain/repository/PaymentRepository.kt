package com.beltezo.sx_dictionary.features.product.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome

import java.math.BigDecimal

/**
 * 支付仓库接口
 * 定义支付相关的方法
 */
interface PaymentRepository {
    
    /**
     * 发起支付请求
     *
     * @param orderId 订单ID
     * @param subject 支付主题
     * @param amount 支付金额
     * @param paymentMethodId 支付方式ID
     * @return Resource 包含支付结果
     */
    suspend fun initiatePayment(
        orderId: String,
        subject: String,
        amount: BigDecimal,
        paymentMethodId: String
    ): Resource<PaymentOutcome>
    
}
