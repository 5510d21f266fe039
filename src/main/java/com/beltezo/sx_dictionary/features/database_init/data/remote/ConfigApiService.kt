/*
 * Declares a Retrofit endpoint for fetching the app configuration.
 */
package com.beltezo.sx_dictionary.features.database_init.data.remote

import com.beltezo.sx_dictionary.features.database_init.data.remote.dto.AppConfigDto

import retrofit2.Response
import retrofit2.http.GET

interface ConfigApiService {
    /**
     * The path is relative to the Retrofit base URL; the Response wrapper keeps status codes
     * visible to callers.
     */
    @GET("api/v1/app-config")
    suspend fun getAppConfig(): Response<AppConfigDto>
}
