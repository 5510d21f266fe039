/*
 * Declares paged loading of the caller's master allocations and assigning one of them to a
 * sub-user, both wrapped in Resource.
 */
package com.beltezo.sx_dictionary.features.profile.domain.repository

import com.beltezo.sx_dictionary.core.common.PagingResult
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation

interface ProfileAllocationRepository {
    suspend fun getMyMasterAllocations(page: Int): Resource<PagingResult<MasterAllocation>>
    suspend fun assignServiceToSubUser(masterAllocationId: Long, subUserId: Int): Resource<Unit>
}
