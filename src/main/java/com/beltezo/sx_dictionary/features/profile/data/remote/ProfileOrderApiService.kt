/*
 * Retrofit calls for paging through the caller's orders, optionally filtered by payment status,
 * and for deleting one of those orders by its string ID.
 */
package com.beltezo.sx_dictionary.features.profile.data.remote

import com.beltezo.sx_dictionary.core.common.PageResponse
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ProfileOrderDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

// ==========================================
// Profile 订单专用网络接口
// 只负责“我的订单”的删除和分页查询。
// ==========================================
interface ProfileOrderApiService {

    /**
     * Page size defaults to 10, and a null status drops the paymentStatus parameter from the URL
     * entirely.
     */
    @GET("api/v1/orders/my")
    suspend fun getMyOrders(
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Query("paymentStatus") status: String?
    ): PageResponse<ProfileOrderDto>

    @DELETE("api/v1/orders/my/{orderId}")
    suspend fun deleteMyPendingOrder(
        @Path("orderId") orderId: String
    ): Response<Unit>

}
