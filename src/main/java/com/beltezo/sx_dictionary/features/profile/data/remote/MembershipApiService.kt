/*
 * Retrofit endpoint that fetches one user's membership status by numeric ID and returns the raw
 * Response, so callers can check HTTP codes.
 */
package com.beltezo.sx_dictionary.features.profile.data.remote

import com.beltezo.sx_dictionary.features.profile.data.remote.dto.MembershipApiResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface MembershipApiService {
    @GET("api/users/{userId}/membership")
    suspend fun getMembershipStatus(
        @Path("userId") userId: Long
    ): Response<MembershipApiResponseDto>
}
