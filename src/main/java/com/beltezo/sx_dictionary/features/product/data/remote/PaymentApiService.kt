/*
 * Starts a payment by posting an InitiatePaymentRequestDto. The Response wrapper lets callers read
 * the status and error body.
 */
package com.beltezo.sx_dictionary.features.product.data.remote

import com.beltezo.sx_dictionary.features.product.domain.model.pay.InitiatePaymentRequestDto
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentApiResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 支付相关的 Retrofit API 接口服务。
 */
interface PaymentApiService {

    /**
     * The request object is sent as the body through the configured converter.
     */
    @POST("api/payments/initiate")
    suspend fun initiatePayment(
        @Body request: InitiatePaymentRequestDto
    ): Response<PaymentApiResponseDto>
}
