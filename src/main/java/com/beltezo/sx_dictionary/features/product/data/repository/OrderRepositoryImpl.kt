/*
 * Asks the server to prepare a payment order for a product and returns the order id, subject and
 * amount as a Resource. The request is built from the product id alone. The reply is sorted by
 * status: a 2xx with a body succeeds, 401 yields a fixed marker message, and any other code yields
 * the server's error body or a fallback, tagged with the code.
 */
package com.beltezo.sx_dictionary.features.product.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.OrderApiService
import com.beltezo.sx_dictionary.features.product.data.remote.dto.AppPrepareOrderRequest
import com.beltezo.sx_dictionary.features.product.data.remote.dto.AppPrepareOrderResponseDto
import com.beltezo.sx_dictionary.features.product.domain.repository.OrderRepository
import javax.inject.Inject

class OrderRepositoryImpl @Inject constructor(
    private val orderApiService: OrderApiService
) : OrderRepository {

    // 实现接口中定义的 prepareOrderForPayment 方法
    override suspend fun prepareOrderForPayment(productId: Long): Resource<AppPrepareOrderResponseDto> {
        val request = AppPrepareOrderRequest(productId)
        Log.d("OrderRepoImpl", "Preparing order for payment with DTO: $request")
        return try {
            val response = orderApiService.prepareOrderForPayment(request)

            if (response.isSuccessful && response.body() != null) {
                // The body is copied field by field into a new AppPrepareOrderResponseDto holding
                // only orderId, subject and amount.
                response.body()?.let { body ->
                    val data = AppPrepareOrderResponseDto(
                        orderId = body.orderId,
                        subject = body.subject,
                        amount = body.amount
                    )

                    // --- 【核心日志】 ---
                    // 打印出对象被创建后的最终状态
                    Log.i("OrderRepoImpl", "Order preparation successful: $data")

                    Resource.Success(data)
                } ?: run {
                    // 这种情况理论上不会发生
                    Log.e("OrderRepoImpl", "Order preparation response body is null")
                    Resource.Error("创建订单失败(响应为空)")
                }
            } else if (response.code() == 401) {
                // The returned text is the literal ERROR_UNAUTHORIZED with no code suffix, which
                // sets it apart from every other error message here.
                Log.w("OrderRepoImpl", ">>> 401 DETECTED! Returning special signal. <<<")
                // 返回一个特殊的信号
                Resource.Error("ERROR_UNAUTHORIZED")
            } else {
                // An OkHttp body can be read only once, so its text is kept for both the log and
                // the result; e.g. a 500 with no body gives 创建订单失败 (Code: 500).
                val errorBody = response.errorBody()?.string()
                val errorMessage = if (errorBody.isNullOrBlank()) {
                    "创建订单失败"
                } else {
                    errorBody
                }
                // errorMessage 取自 API 的错误体
                Log.e("OrderRepoImpl", "HTTP Error ${response.code()}: $errorMessage")
                Resource.Error("$errorMessage (Code: ${response.code()})")
            }
        } catch (e: Exception) {
            Log.e("OrderRepoImpl", "Exception during order preparation", e)
            Resource.Error("网络或程序异常，无法创建订单")
        }
    }
}
