/*
 * Assigns a master allocation to a sub-user after rejecting ids that are not positive.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileAllocationRepository
import javax.inject.Inject

class AssignServiceToSubUserUseCase @Inject constructor(private val repository: ProfileAllocationRepository) {
    suspend operator fun invoke(masterAllocationId: Long, subUserId: Int): Resource<Unit> {
        // For example, masterAllocationId 0 or subUserId -1 returns Error without reaching the
        // repository.
        if (masterAllocationId <= 0 || subUserId <= 0) {
            return Resource.Error("无效的参数")
        }
        return repository.assignServiceToSubUser(masterAllocationId, subUserId)
    }
}
