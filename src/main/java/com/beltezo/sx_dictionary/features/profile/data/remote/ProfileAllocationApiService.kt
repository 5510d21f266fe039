/*
 * Retrofit endpoints for listing the caller's master allocations page by page and for assigning
 * one allocation to a sub-user; neither request carries the caller's own ID.
 */
package com.beltezo.sx_dictionary.features.profile.data.remote

import com.beltezo.sx_dictionary.core.common.PageResponse
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.AssignServiceRequestDto
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.MasterAllocationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 专门负责：用户提货 & 用户向子账号分发权益
 */
interface ProfileAllocationApiService {

    /**
     * Returns the page body directly, so a non-2xx reply throws HttpException instead of returning
     * a Response.
     */
    @GET("api/v1/allocations/my")
    suspend fun getMyMasterAllocations(@Query("page") page: Int): PageResponse<MasterAllocationDto>

    @POST("api/v1/allocations/assign-to-sub-account")
    suspend fun assignServiceToSubUser(@Body request: AssignServiceRequestDto): Response<Unit>
}
