/*
 * Declares the Retrofit endpoints for login, registration, password reset, captcha, sub-accounts
 * and video study. Each is a suspend call returning a raw Response, so callers must check the HTTP
 * status before reading the body. The login, registration, two-factor and switch calls share
 * RegisterSuccessResponse as their body type. The video progress calls wrap their payload in
 * ApiResult, and reportHeartbeat uses the profile ApiResponse. Paths starting with "/" resolve
 * from the host root and drop any path in the base URL, while the others are appended to that base
 * path.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote

import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ApiResult
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.CaptchaResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.LoginRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterSuccessResponse
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.ResetPasswordRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SmsLoginRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SmsRegisterRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SwitchSubAccountRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.TwoFactorLoginRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.UserVideoProgressResponseDTO
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.VideoBehaviorDetailDTO
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.VideoHeartbeatRequestDTO
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ApiResponse
import com.beltezo.sx_dictionary.features.profile.domain.model.AddSubAccountRequest
import com.beltezo.sx_dictionary.features.profile.domain.model.SubAccountResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApiService {

    /**
     * 验证码登录
     * POST api/auth/login-sms
     */
    @POST("api/auth/login-sms")
    suspend fun loginWithSms(
        @Body request: SmsLoginRequest
    ): Response<RegisterSuccessResponse>

    /**
     * 验证码注册
     * POST api/register-sms
     */
    @POST("api/register-sms")
    suspend fun registerSms(
        @Body request: SmsRegisterRequest
    ): Response<RegisterSuccessResponse>

    /**
     * 密码登录
     * POST api/login
     */
    @POST("api/login")
    suspend fun login(
        @Body request: LoginRequest
    ): Response<RegisterSuccessResponse>

    /**
     * 发送登录验证码
     * POST api/auth/send-code
     */
    @POST("api/auth/send-code")
    suspend fun sendLoginCode(
        @Body request: SendCodeRequest
    ): Response<Unit>

    /**
     * 重置密码
     * POST /api/auth/reset-password
     */
    @POST("/api/auth/reset-password")
    suspend fun resetPassword(
        @Body request: ResetPasswordRequest
    ): Response<Unit>

    /**
     * Takes no arguments and returns the uuid and img fields of CaptchaResponse. As with every
     * Response here, body() is null when the status is not 2xx.
     */
    @GET("/api/auth/captcha")
    suspend fun getCaptcha(): Response<CaptchaResponse>

    /**
     * 子账户登录 (第二步校验)
     * POST api/auth/verify-2fa
     */
    @POST("api/auth/verify-2fa")
    suspend fun verifyTwoFactorLogin(
        @Body request: TwoFactorLoginRequest
    ): Response<RegisterSuccessResponse>
    
    /**
     * 切换子账户
     * POST api/user/sub-accounts/switch
     */
    @POST("api/user/sub-accounts/switch")
    suspend fun switchSubAccount(
        @Body request: SwitchSubAccountRequest
    ): Response<RegisterSuccessResponse>

    /**
     * 新增子账户
     * POST api/user/sub-accounts
     */
    @POST("api/user/sub-accounts")
    suspend fun addSubAccount(
        @Body request: AddSubAccountRequest
    ): Response<SubAccountResponse>

    // --- Video Study API ---
    @POST("/api/v1/video-study/heartbeat")
    suspend fun reportHeartbeat(
        @Body request: VideoHeartbeatRequestDTO
    ): Response<ApiResponse>

    /**
     * The Long videoId is URL-encoded into the {videoId} segment, so 42 requests
     * /api/v1/video-study/progress/42 from the host root.
     */
    @GET("/api/v1/video-study/progress/{videoId}")
    suspend fun getVideoProgress(
        @Path("videoId") videoId: Long
    ): Response<ApiResult<UserVideoProgressResponseDTO>>

    @GET("/api/v1/video-study/lesson/{videoId}/details")
    suspend fun getLessonDetails(
        @Path("videoId") videoId: Long
    ): Response<ApiResult<VideoBehaviorDetailDTO>>

    /**
     * Although named get, this is a POST whose body is the id list serialized as a JSON array, so
     * listOf(1L, 2L) sends [1,2]. The result map is keyed by Long ids, which arrive as JSON object
     * keys.
     */
    @POST("/api/v1/video-study/course-progress")
    suspend fun getCourseProgress(
        @Body videoIds: List<Long>
    ): Response<ApiResult<Map<Long, Int>>>
}
