/*
 * Watches every response and, on HTTP 401 or 403, clears the stored session through
 * AuthRepository. It then returns the response unchanged, so callers still see the error code.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.interceptor

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class UnauthorizedInterceptor @Inject constructor(
    private val authRepository: AuthRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request must be sent first because the status code is only known after proceed
        // returns, and a failed request is never retried.
        val response = chain.proceed(request)

        // 401 or 403 error codes are standard for authentication failures
        if (response.code == 401 || response.code == 403) {
            Log.e("UnauthorizedInterceptor", "HTTP ${response.code} detected for request to ${request.url}. Clearing session.")

            // Clear local authentication data, blocking the calling thread until done
            runBlocking {
                authRepository.clearSession()
            }
        }
        return response
    }
}
