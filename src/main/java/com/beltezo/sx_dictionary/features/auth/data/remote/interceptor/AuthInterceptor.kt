/*
 * Adds a bearer Authorization header to outgoing Retrofit requests unless the service method
 * behind the request carries @PublicApi. It finds that method through the Invocation tag Retrofit
 * attaches to each request. It reads the current token from the AuthRepository flow by blocking
 * the OkHttp thread. When the token is null or blank, it forwards the request unchanged.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.interceptor

import android.util.Log
import com.beltezo.sx_dictionary.core.network.annotations.PublicApi
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/*
 * 認証ヘッダーを自動で付与するインターセプター
 * @PublicApi アノテーションがついたAPIにはトークンを付与しない
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val authRepository: AuthRepository
) : Interceptor {

    // リクエストの Invocation タグを利用して、現在のリクエストがどのAPIメソッドによって生成されたかを判別
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Requests built outside Retrofit have no Invocation tag, so method is null and isPublic
        // falls back to false, which treats them as private.
        val invocation = originalRequest.tag(Invocation::class.java)
        val method = invocation?.method()

        // PublicApi アノテーションがついているかチェック
        val isPublic = method?.isAnnotationPresent(PublicApi::class.java) ?: false

        // PublicApi アノテーションがついている場合は、トークンの注入をスキップ
        if (isPublic) {
            Log.d("AuthInterceptor", "Public API detected. Proceeding without token.")
            return chain.proceed(originalRequest)
        }

        // This blocks the network thread until the flow emits its first value, and a flow that
        // completes empty yields null.
        val authToken = runBlocking {
            authRepository.authToken.firstOrNull()
        }

        Log.d("AuthInterceptor", "Private API. Token present: ${!authToken.isNullOrBlank()}")

        if (authToken.isNullOrBlank()) {
            Log.d("AuthInterceptor", "Token is null for a private API. No Authorization header added.")
            return chain.proceed(originalRequest)
        }

        val authenticatedRequest = originalRequest.newBuilder()
            .header("Authorization", "Bearer $authToken")
            .build()

        Log.d("AuthInterceptor", "Authorization header added for private API.")
        return chain.proceed(authenticatedRequest)
    }
}
