/*
 * Reads the user's orders page by page and deletes pending orders through the remote order
 * service, wrapping each call in the inherited safeApiCall so callers receive a Resource.
 * getMyOrders converts the optional status to its enum name, maps each page entry to a
 * ProfileOrder, and copies the page's hasNextPage flag into the PagingResult.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl

import android.util.Log
import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers
import com.beltezo.sx_dictionary.core.common.PagingResult
import com.beltezo.sx_dictionary.core.data.BaseRepository
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.data.mapper.toProfileOrder
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileOrderApiService
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileOrderRepository
import javax.inject.Inject

class ProfileOrderRepositoryImpl @Inject constructor(
    private val apiService: ProfileOrderApiService,
    dispatchers: AppCoroutineDispatchers,
) : BaseRepository(dispatchers), ProfileOrderRepository {

    override suspend fun getMyOrders(status: ProfilePaymentStatus?, page: Int): Resource<PagingResult<ProfileOrder>> {
        Log.d("OrderRepo", "==> 开始调用 getMyOrders API...")
        // A null status stays null, so the service is called with no status value rather than a
        // default one.
        val statusString = status?.name
        return safeApiCall {
            val pageResponse = apiService.getMyOrders(status = statusString, page = page)
            // This log runs only after the service call has returned.
            Log.d("OrderRepo", "<== API 调用成功，收到 ${pageResponse.content.size} 条数据。")
            PagingResult(
                data = pageResponse.content.map { it.toProfileOrder() },
                hasNextPage = pageResponse.hasNextPage
            )
        }
    }

    /**
     * The orderId is passed to the service unchanged, and the result is wrapped the same way as
     * the order listing.
     */
    override suspend fun deleteMyPendingOrder(orderId: String): Resource<Unit> = safeApiCall { apiService.deleteMyPendingOrder(orderId) }

}
