/*
 * Forwards a page number to the allocation repository and returns its Resource-wrapped paging
 * result unchanged, adding no validation, caching or mapping of its own.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.core.common.PagingResult
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileAllocationRepository
import javax.inject.Inject

class GetMyAllocationsUseCase @Inject constructor(
    private val repository: ProfileAllocationRepository
) {
    suspend operator fun invoke(page: Int): Resource<PagingResult<MasterAllocation>> {
        return repository.getMyMasterAllocations(page)
    }
}
