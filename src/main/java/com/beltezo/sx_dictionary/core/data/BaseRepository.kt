/*
 * Turns suspend network calls into Resource values instead of exceptions. A subclass passes a
 * lambda to safeApiCall, which runs it on the injected IO dispatcher and wraps its result in
 * Resource.Success. HTTP failures, IO failures and any other Exception each become a
 * Resource.Error with a fixed message, and the exception is logged.
 */
package com.beltezo.sx_dictionary.core.data

import android.util.Log
import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers
import com.beltezo.sx_dictionary.core.utils.Resource
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

abstract class BaseRepository(
    private val dispatchers: AppCoroutineDispatchers
) {
    /**
     * 通用安全API调用包装函数
     * @param T 期望的数据类型
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        //在 IO 线程 (使用注入的dispatchers)上执行网络请求，避免阻塞主线程。
        return withContext(dispatchers.io) {
            try {
                Resource.Success(apiCall()) // 使用成功状态，返回网络请求响应体
                // 如果 apiCall() 抛出了异常，会被下面的 catch 块捕获
            } catch (e: HttpException) { // 捕获网络请求的HTTP异常，例如 4xx, 5xx 错误码
                // 尝试获取更详细的服务器错误信息 (如果错误体存在)

                val errorBody = e.response()?.errorBody()?.string() ?: "无详细错误信息"
                // Only the status code reaches the caller, so a 404 yields "网络请求失败 (HTTP 404)".
                // The server's error body is only written to the log.
                val errorMessage = "网络请求失败 (HTTP ${e.code()})"
                Log.e("BaseRepository", "HttpException: $errorMessage, Body: $errorBody", e)
                // 返回包含错误信息的Resource.Error
                Resource.Error(errorMessage)
            } catch (e: IOException) { // 捕获网络连接问题，例如 DNS 解析失败，无网络连接等
                Log.e("BaseRepository", "IOException: 网络连接失败，请检查您的网络设置", e)
                Resource.Error("网络连接失败，请检查您的网络设置")
            } catch (e: Exception) { // 捕获所有其他类型的异常 (例如 JsonSyntaxException，空指针等)
                // This handler stays last so that the more specific HttpException and IOException
                // handlers above match first.
                Log.e("BaseRepository", "Unknown Exception: ${e.localizedMessage}", e)
                Resource.Error("发生未知错误")
            }
        }
    }
}
