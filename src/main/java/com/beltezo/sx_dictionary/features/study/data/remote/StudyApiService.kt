package com.beltezo.sx_dictionary.features.study.data.remote

import com.beltezo.sx_dictionary.features.study.domain.model.tencent.TAIAuthResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * 学习模块的网络接口。
 */
interface StudyApiService {

    /**
     * 获取腾讯智聆口语评测 (TAI/SOE) 的临时访问凭证。
     */
    @GET("api/tai/temporary-credentials")
    suspend fun getTAITemporaryCredentials(): Response<TAIAuthResponse>
}
