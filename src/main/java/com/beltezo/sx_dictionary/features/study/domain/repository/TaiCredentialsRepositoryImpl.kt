package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.study.data.remote.StudyApiService
import com.beltezo.sx_dictionary.features.study.domain.model.tencent.TAIAuthResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * TAI凭证仓库接口的具体实现。
 * 它负责协调数据源（如API服务）来获取和处理数据。
 *
 * @param taiAuthApiService 用于从网络获取TAI临时访问凭证的Retrofit服务接口。
 *                          这通过 @Inject 构造函数注入。
 */
class TaiCredentialsRepositoryImpl @Inject constructor(
    private val taiAuthApiService: StudyApiService
) : TaiCredentialsRepository {

    /**
     * 实现从仓库接口定义的方法来获取 TAI 临时访问凭证。
     *
     * @return 一个 Flow，它会发出 Resource 包装的 TAIAuthResponse 数据，
     *         或者在加载、成功或错误期间发出相应的状态。
     */
    override fun fetchTemporaryCredentials(): Flow<Resource<TAIAuthResponse>> = flow {
        // Loading is emitted before the request starts, so collectors always see it first. Exactly
        // one Success or Error follows it.
        emit(Resource.Loading()) // 发出加载状态，通知观察者网络请求正在进行

        // Failures in the request or in parsing become an Error emission. They do not propagate to
        // the collector as exceptions.
        try {
            // --- 调用 Retrofit API 服务来发起网络请求 ---
            val response = taiAuthApiService.getTAITemporaryCredentials()

            // --- 处理 API 响应 ---
            if (response.isSuccessful && response.body() != null) {
                // 如果请求成功 (HTTP 状态码 2xx) 并且响应体存在
                val credentials: TAIAuthResponse = response.body()!! // 获取解析后的凭证对象
                // The request is made again each time this cold flow is collected, so credentials
                // are never cached here.
                emit(Resource.Success(credentials)) // 发出成功状态，并携带凭证数据
            } else {
                // 如果请求失败 (例如 HTTP 状态码 4xx, 5xx 或响应体为空)
                val errorMessage = "获取凭证失败: ${response.code()} - ${response.message()}"
                // A 2xx response with a null body also lands here, so the message can show a
                // success code.
                emit(Resource.Error(errorMessage)) // 发出错误状态，并携带错误信息
            }
        } catch (e: Exception) {
            // --- 处理可能发生的网络错误或异常 ---
            emit(Resource.Error("网络错误: ${e.localizedMessage ?: "未知错误"}")) // 发出错误状态
        }
    }
}
