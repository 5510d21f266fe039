/*
 * Validates the requested page before asking the order repository for one page of orders, which is
 * optionally filtered by payment status, and hands back the repository's Resource unchanged.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.core.common.PagingResult
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileOrderRepository
import javax.inject.Inject

class GetMyProfileOrdersUseCase @Inject constructor(
    private val repository: ProfileOrderRepository
) {
    suspend operator fun invoke(
        status: ProfilePaymentStatus?,
        page: Int
    ) : Resource<PagingResult<ProfileOrder>> {
        // Pages start at 1: zero and negative values return an Error here and never reach the
        // repository, e.g. page 0 fails while page 1 passes through.
        if (page <= 0) return Resource.Error("页码必须是正数")
        // A null status is forwarded as is.
        return repository.getMyOrders(status, page)
    }
}
