/*
 * Builds a payment-initiation request from the order data, sends it through the injected
 * PaymentApiService, and turns the reply into a Resource<PaymentOutcome>. A Success needs an HTTP
 * success code, a non-null body whose status is exactly "SUCCESS", and non-null data. The method
 * id then decides how that data becomes SDK parameters. Every failure path, thrown exceptions
 * included, returns Resource.Error instead of throwing.
 */
package com.beltezo.sx_dictionary.features.product.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.PaymentApiService
import com.beltezo.sx_dictionary.features.product.domain.model.pay.AliPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.model.pay.InitiatePaymentRequestDto
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome
import com.beltezo.sx_dictionary.features.product.domain.repository.PaymentRepository
import java.io.IOException
import java.math.BigDecimal
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val paymentApiService: PaymentApiService
) : PaymentRepository {

    /**
     * paymentMethodId is sent to the backend as paymentMethod and is also matched locally. Any id
     * other than "ALIPAY" or "WECHAT_PAY" gets an error even after the backend accepts it.
     */
    override suspend fun initiatePayment(
        orderId: String,
        subject: String,
        amount: BigDecimal,
        paymentMethodId: String
    ): Resource<PaymentOutcome> {
        val requestDto = InitiatePaymentRequestDto(
            orderId = orderId,
            subject = subject,
            amount = amount,
            paymentMethod = paymentMethodId
        )
        Log.d("PaymentRepoImpl", "Initiating payment with DTO: $requestDto")
        try {
            val response = paymentApiService.initiatePayment(requestDto)

            if (response.isSuccessful) {
                val body = response.body()
                // The safe call means a missing body gives null here instead of throwing, and the
                // check below rejects both cases.
                val sdkDataModel = body?.data

                // The match is exact and case-sensitive, so a status of "success" falls to the
                // business-failure branch.
                if (body != null && body.status == "SUCCESS" && sdkDataModel != null) {
                    Log.d("PaymentRepoImpl", "Payment initiation successful, SDK Data: $sdkDataModel")
                    when (paymentMethodId) {
                        "ALIPAY" -> {
                            // This method reads only orderInfo from the SDK data.
                            val alipayParams = sdkDataModel.orderInfo // 从 SdkParamsData 中获取
                            if (alipayParams != null) {
                                return Resource.Success(
                                    PaymentOutcome.SdkParamsReady(
                                        AliPaySdkParams(orderInfo = alipayParams)
                                    )
                                )
                            } else {
                                return Resource.Error("支付宝支付参数(orderInfo)为空")
                            }
                        }
                        "WECHAT_PAY" -> {
                            // 将 SdkParamsData 转换为 WeChatPaySdkParams
                            val wechatSdkParams = sdkDataModel.toWeChatPaySdkParams(orderIdForReference = orderId)
                            // The converter returns null if any of appid, partnerid, prepayid,
                            // noncestr, timestamp or sign is null or blank, so one missing field
                            // fails the payment.
                            if (wechatSdkParams != null) {
                                return Resource.Success(
                                    PaymentOutcome.SdkParamsReady(wechatSdkParams)
                                )
                            } else {
                                return Resource.Error("微信支付参数不完整")
                            }
                        }
                        else -> return Resource.Error("不支持的支付方式: $paymentMethodId")
                    }
                } else {
                    // The backend's own message is preferred, and the fixed text covers a null
                    // body or a null message.
                    val errorMessage = body?.message ?: "支付发起失败(无详细信息)"
                    Log.e("PaymentRepoImpl", "Business failure from backend: $errorMessage")
                    return Resource.Error(errorMessage)
                }
            } else {
                // API call itself failed.
                val errorBody = response.errorBody()?.string()

                // The error body is only logged. The returned message carries just the HTTP code,
                // for example 500.
                Log.e("PaymentRepoImpl", "API call failed. Code: ${response.code()}, ErrorBody: $errorBody")
                return Resource.Error("支付发起失败: ${response.code()}")
            }
        } catch (e: Exception) {
            Log.e("PaymentRepoImpl", "Exception during payment initiation", e)
            // An IOException gets a network-specific message, and any other exception gets a
            // generic one.
            val errorMessage = when (e) {
                is IOException -> "网络连接错误，请检查您的网络设置"
                else -> "发起支付时发生未知错误"
            }
            return Resource.Error(errorMessage)
        }
    }
}
