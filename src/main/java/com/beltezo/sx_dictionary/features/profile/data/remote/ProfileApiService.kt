/*
 * Retrofit calls for the account: redeeming an activation code, reading the profile, and deleting
 * the account, which is split into first requesting a deletion code and then submitting a
 * DeleteAccountRequest. Every call returns a raw Response, so callers must check the HTTP status
 * themselves rather than catch exceptions.
 */
package com.beltezo.sx_dictionary.features.profile.data.remote

import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ActivationRequest
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ApiResponse
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.DeleteAccountRequest
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.UserProfileDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 全局账户配置与身份验证网络接口。
 */
interface ProfileApiService {

    @POST("api/v1/orders/activate")
    suspend fun submitActivationCode(@Body request: ActivationRequest): Response<ApiResponse>

    @GET("api/user/profile")
    suspend fun getUserProfile(): Response<UserProfileDto>

    @POST("api/user/profile/send-deletion-code")
    suspend fun sendDeletionCode(): Response<Unit>

    @POST("api/user/profile/delete-account")
    suspend fun submitAccountDeletion(@Body request: DeleteAccountRequest): Response<Unit>
}
