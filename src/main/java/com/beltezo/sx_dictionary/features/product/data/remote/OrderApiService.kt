/*
 * Posts a product id and an optional coupon code to prepare an order before payment. The Response
 * wraps the order id, subject and BigDecimal amount.
 */
package com.beltezo.sx_dictionary.features.product.data.remote

import com.beltezo.sx_dictionary.features.product.data.remote.dto.AppPrepareOrderRequest
import com.beltezo.sx_dictionary.features.product.data.remote.dto.AppPrepareOrderResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApiService {

    /**
     * 在支付前准备订单。
     */
    @POST("api/v1/orders/app/prepare-payment")
    suspend fun prepareOrderForPayment(
        @Body request: AppPrepareOrderRequest
    ): Response<AppPrepareOrderResponseDto>
}
