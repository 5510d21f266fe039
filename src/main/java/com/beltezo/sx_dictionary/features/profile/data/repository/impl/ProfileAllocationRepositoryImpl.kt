/*
 * Fetches the user's master allocations page by page and assigns an allocation to a sub-user,
 * running each remote call inside safeApiCall inherited from BaseRepository, so callers get
 * Resource values. The constructor passes its dispatchers straight to BaseRepository.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl

import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers
import com.beltezo.sx_dictionary.core.common.PagingResult
import com.beltezo.sx_dictionary.core.common.toPagingResult
import com.beltezo.sx_dictionary.core.data.BaseRepository
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.data.mapper.toDomain
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileAllocationApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.AssignServiceRequestDto
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileAllocationRepository
import javax.inject.Inject
import retrofit2.HttpException

class ProfileAllocationRepositoryImpl @Inject constructor(
    private val apiService: ProfileAllocationApiService,
    dispatchers: AppCoroutineDispatchers
) : BaseRepository(dispatchers), ProfileAllocationRepository {

    override suspend fun getMyMasterAllocations(page: Int): Resource<PagingResult<MasterAllocation>> {
        return safeApiCall {
            val pageDto = apiService.getMyMasterAllocations(page)
            pageDto.toPagingResult { it.toDomain() }
        }
    }

    override suspend fun assignServiceToSubUser(masterAllocationId: Long, subUserId: Int): Resource<Unit> {
        return safeApiCall {
            // The request body carries both ids exactly as the caller passed them.
            val requestBody = AssignServiceRequestDto(
                masterAllocationId = masterAllocationId,
                subUserId = subUserId,
            )
            // 只关心这个调用是否成功执行，所以返回 Unit
            val response = apiService.assignServiceToSubUser(requestBody)
            // A non-2xx status becomes an HttpException inside safeApiCall; without this throw,
            // the block would finish normally with Unit whatever the status.
            if (!response.isSuccessful) throw HttpException(response)
        }
    }
}
