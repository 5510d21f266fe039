/*
 * Deletes a pending order by its id after rejecting blank ids.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileOrderRepository
import javax.inject.Inject

class DeleteMyProfilePendingOrderUseCase @Inject constructor(
    private val repository: ProfileOrderRepository
) {
    suspend operator fun invoke(orderId: String): Resource<Unit> {
        // A whitespace-only id such as "  " returns Error without calling the repository.
        if (orderId.isBlank()) return Resource.Error("订单ID不能为空")

        return repository.deleteMyPendingOrder(orderId)
    }
}
