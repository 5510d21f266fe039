/*
 * Declares paged order lookup, optionally filtered by payment status, and deletion of a pending
 * order by its string id, with every result wrapped in Resource.
 */
package com.beltezo.sx_dictionary.features.profile.domain.repository

import com.beltezo.sx_dictionary.core.common.PagingResult
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus

/**
 * 个人中心“我的订单”仓库契约：
 * - 供 use case 查询与删除订单。
 */
interface ProfileOrderRepository {
    suspend fun getMyOrders(status: ProfilePaymentStatus?, page: Int): Resource<PagingResult<ProfileOrder>>

    suspend fun deleteMyPendingOrder(orderId: String): Resource<Unit>
}
