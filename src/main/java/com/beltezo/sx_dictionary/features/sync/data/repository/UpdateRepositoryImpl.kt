/*
 * Checks the server for the newest app version and turns the outcome into a Resource. A Retrofit
 * response with a 2xx code and a non-null body becomes Success. An empty body, a non-2xx code or a
 * thrown exception becomes Error with a message, and each branch is logged.
 */
package com.beltezo.sx_dictionary.features.sync.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.sync.data.remote.UpdateApiService
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.AppVersionDTO
import com.beltezo.sx_dictionary.features.sync.domain.repository.UpdateRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class UpdateRepositoryImpl @Inject constructor(
    private val apiService: UpdateApiService
) : UpdateRepository {
    /**
     * Runs once per instance, so the log shows each time the injector builds this class;
     * SyncRepositoryModule scopes its binding as Singleton.
     */
    init {
        Log.d("UpdateCheck_DI", ">>>>>>>>>> UpdateRepositoryImpl instance CREATED! <<<<<<<<<<")
    }
    /**
     * Network and parsing exceptions are caught and returned as Resource.Error; cancellation is rethrown.
     */
    override suspend fun getLatestUpdateInfo(): Resource<AppVersionDTO> {
        return try {
            // 准备发送的鉴权参数
            val authHeader = "YOUR_UPDATE_AUTH_TOKEN"
            Log.d("UpdateDebug", "Repository: Sending request...")

            val response = apiService.checkUpdate(apiKey = authHeader)

            // 打印收到的响应基本信息
            Log.d("UpdateDebug", "Repository: Response received. Code=${response.code()}, Message=${response.message()}")

            // isSuccessful covers codes 200 to 299; a 404, for example, goes to the else branch
            // and yields an Error reading 请求失败: 404.
            if (response.isSuccessful) {
                // 检查 Body 是否真的被 Moshi 解析出来了
                if (response.body() != null) {
                    Log.d("UpdateDebug", "Repository: Moshi parsing SUCCESS. DTO: ${response.body()}")
                    Resource.Success(response.body()!!)
                } else {
                    // Body 为 null：响应为空或 Moshi 解析失败
                    Log.e("UpdateDebug", "Repository: Moshi parsing FAILED or body is null. Error body: ${response.errorBody()?.string()}")
                    Resource.Error("服务器响应为空或解析失败")
                }
            } else {
                Log.e("UpdateDebug", "Repository: Request FAILED. Code=${response.code()}, Error body: ${response.errorBody()?.string()}")
                Resource.Error("请求失败: ${response.code()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 捕获任何可能的异常
            Log.e("UpdateDebug", "Repository: EXCEPTION caught in getLatestUpdateInfo.", e)
            Resource.Error(e.localizedMessage ?: "未知网络错误")
        }
    }
}
